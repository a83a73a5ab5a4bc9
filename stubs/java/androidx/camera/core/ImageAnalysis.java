// Stand-in for CameraX (androidx.camera:camera-core, not served): the members zxing-lite's DefaultCameraScan calls.
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands the bound camera's frames to an analyzer on its executor. With STRATEGY_KEEP_ONLY_LATEST a frame
 * that arrives while the analyzer still holds the previous one is dropped.
 */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    private final int strategy;
    private final AtomicBoolean busy = new AtomicBoolean();
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis(int strategy) {
        this.strategy = strategy;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        // An analyzer set after binding gets no frame until the next pointAt, whereas a real
        // camera streams continuously.
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Called by the camera for each frame it takes. */
    void deliver(ImageProxy frame) {
        Executor e = executor;
        Analyzer a = analyzer;
        // Under STRATEGY_BLOCK_PRODUCER no frame is held back while earlier ones stay open,
        // whereas CameraX blocks the producer once the analyzer holds its queue depth of frames.
        if (e == null || a == null || strategy == STRATEGY_KEEP_ONLY_LATEST && !busy.compareAndSet(false, true)) return;
        e.execute(() -> a.analyze(new Held(frame)));
    }

    /** A frame the analyzer holds until it closes it. */
    private final class Held implements ImageProxy {
        private final ImageProxy frame;

        Held(ImageProxy frame) {
            this.frame = frame;
        }

        @Override public int getFormat() { return frame.getFormat(); }
        @Override public int getWidth() { return frame.getWidth(); }
        @Override public int getHeight() { return frame.getHeight(); }
        @Override public PlaneProxy[] getPlanes() { return frame.getPlanes(); }

        @Override
        public void close() {
            frame.close();
            busy.set(false);
        }
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private int strategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            this.strategy = strategy;
            return this;
        }

        /** The stand-in camera takes frames at the size of what it is pointed at. */
        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(strategy);
        }
    }
}
