// Stand-in for CameraX (androidx.camera:camera-core, not served): the members zxing-lite's analyzers call.
package androidx.camera.core;

import java.nio.ByteBuffer;

/** A camera frame handed to an analyzer; the analyzer closes it when done. */
public interface ImageProxy extends AutoCloseable {
    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    @Override
    void close();

    /**
     * Lacks CameraX's getRowStride and getPixelStride.
     */
    interface PlaneProxy {
        ByteBuffer getBuffer();
    }
}
