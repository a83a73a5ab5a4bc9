// Stand-in for CameraX (androidx.camera:camera-core, not served): the aspect ratio values zxing-lite's configs use.
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;

    private AspectRatio() {
    }
}
