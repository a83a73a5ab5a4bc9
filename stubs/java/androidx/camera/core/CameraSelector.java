// Stand-in for CameraX (androidx.camera:camera-core, not served): the members zxing-lite's CameraConfig calls.
package androidx.camera.core;

/** Which camera to bind; the stand-in device has one, the back camera. */
public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    private CameraSelector() {
    }

    public static final class Builder {
        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
