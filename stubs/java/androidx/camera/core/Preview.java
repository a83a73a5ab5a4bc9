// Stand-in for CameraX (androidx.camera:camera-core, not served): the members zxing-lite's DefaultCameraScan calls.
package androidx.camera.core;

/** The camera preview, drawn on the surface that its provider (a PreviewView) gives. */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        // Only stored in this stub; no frame is ever drawn to the surface.
        surfaceProvider = provider;
    }

    /** Gives the surface the preview is drawn on. */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
