// Stand-in for CameraX (androidx.camera:camera-core, not served): the members zxing-lite's DefaultCameraScan calls.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

/** What a bound camera can do and its current zoom and torch state. */
public interface CameraInfo {
    LiveData<ZoomState> getZoomState();

    LiveData<Integer> getTorchState();

    boolean hasFlashUnit();
}
