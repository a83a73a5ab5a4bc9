// Stand-in for CameraX (androidx.camera:camera-core, not served): the members zxing-lite's DefaultCameraScan calls.
package androidx.camera.core;

/** Focus on a point of the camera's view. */
public final class FocusMeteringAction {
    /**
     * Keeps only the point, without CameraX's metering modes or auto-cancel.
     */
    final MeteringPoint point;

    private FocusMeteringAction(MeteringPoint point) {
        this.point = point;
    }

    public static final class Builder {
        private final MeteringPoint point;

        public Builder(MeteringPoint point) {
            this.point = point;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(point);
        }
    }
}
