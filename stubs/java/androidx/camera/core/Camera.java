// Stand-in for CameraX (androidx.camera:camera-core, not served): the members zxing-lite's DefaultCameraScan calls.
package androidx.camera.core;

/** A camera bound to a lifecycle: its controls (zoom, torch, focus) and what it can do. */
public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
