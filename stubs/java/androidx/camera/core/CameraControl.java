// Stand-in for CameraX (androidx.camera:camera-core, not served): the members zxing-lite's DefaultCameraScan calls.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/** Zoom, torch and focus of a bound camera; each call completes when the camera has applied it. */
public interface CameraControl {
    /**
     * CameraX's own CameraControl also declares cancelFocusAndMetering, which this interface does
     * not.
     */
    ListenableFuture<Void> enableTorch(boolean torch);

    ListenableFuture<Void> setZoomRatio(float ratio);

    ListenableFuture<Void> setLinearZoom(float linearZoom);

    ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action);
}
