// Stand-in for the device's camera behind CameraX (not served, and no camera under Robolectric). Not a CameraX
// class: a test points the back camera at a picture with DeviceCamera.pointAt(bitmap); every bound ImageAnalysis
// then gets it as a YUV_420_888 frame, as a real camera would deliver it.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** The back camera: zoom 1x to 4x, no flash unit, focus by tap. */
public final class DeviceCamera implements Camera, CameraControl, CameraInfo {
    private static final float MIN_ZOOM = 1f, MAX_ZOOM = 4f;
    private static final List<ImageAnalysis> BOUND = new CopyOnWriteArrayList<>();
    private static volatile Bitmap scene;

    private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(zoom(MIN_ZOOM));
    private final MutableLiveData<Integer> torch = new MutableLiveData<>(TorchState.OFF);

    private DeviceCamera() {
    }

    /** Points the camera at a picture: it shows in every frame from now on, until the camera is unbound. */
    public static void pointAt(Bitmap picture) {
        scene = picture;
        if (picture != null) for (ImageAnalysis a : BOUND) a.deliver(frame(picture));
    }

    /** Opens the camera for the use cases while the owner lives (ProcessCameraProvider.bindToLifecycle). */
    public static Camera bind(LifecycleOwner owner, UseCase... useCases) {
        DeviceCamera camera = new DeviceCamera();
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) unbind(useCases);
        });
        for (UseCase u : useCases)
            if (u instanceof ImageAnalysis) {
                BOUND.add((ImageAnalysis) u);
                if (scene != null) ((ImageAnalysis) u).deliver(frame(scene));
            }
        return camera;
    }

    public static void unbind(UseCase... useCases) {
        for (UseCase u : useCases) BOUND.remove(u);
        if (BOUND.isEmpty()) scene = null;
    }

    public static void unbindAll() {
        BOUND.clear();
        scene = null;
    }

    /** One frame of the picture: the luminance plane, then the two chroma planes at half size. */
    private static ImageProxy frame(Bitmap picture) {
        int w = picture.getWidth(), h = picture.getHeight();
        int[] argb = new int[w * h];
        picture.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] y = new byte[w * h], u = new byte[(w / 2) * (h / 2)], v = new byte[u.length];
        for (int i = 0; i < argb.length; i++) {
            int r = argb[i] >> 16 & 0xff, g = argb[i] >> 8 & 0xff, b = argb[i] & 0xff;
            y[i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
            int row = i / w, col = i % w;
            if (row % 2 == 0 && col % 2 == 0 && row / 2 < h / 2 && col / 2 < w / 2) {
                int c = row / 2 * (w / 2) + col / 2;
                u[c] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                v[c] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
            }
        }
        ImageProxy.PlaneProxy[] planes = {plane(y), plane(u), plane(v)};
        return new ImageProxy() {
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return w; }
            @Override public int getHeight() { return h; }
            @Override public PlaneProxy[] getPlanes() { return planes; }
            @Override public void close() { }
        };
    }

    private static ImageProxy.PlaneProxy plane(byte[] data) {
        return () -> ByteBuffer.wrap(data);
    }

    private static ZoomState zoom(float ratio) {
        return new ZoomState() {
            @Override public float getZoomRatio() { return ratio; }
            @Override public float getMaxZoomRatio() { return MAX_ZOOM; }
            @Override public float getMinZoomRatio() { return MIN_ZOOM; }
            @Override public float getLinearZoom() { return (ratio - MIN_ZOOM) / (MAX_ZOOM - MIN_ZOOM); }
        };
    }

    // ---- Camera, CameraInfo ----
    @Override public CameraControl getCameraControl() { return this; }
    @Override public CameraInfo getCameraInfo() { return this; }
    @Override public LiveData<ZoomState> getZoomState() { return zoom; }
    @Override public LiveData<Integer> getTorchState() { return torch; }
    @Override public boolean hasFlashUnit() { return false; }

    // ---- CameraControl ----
    @Override
    public ListenableFuture<Void> enableTorch(boolean on) {
        // Completes without touching the torch state, which stays OFF in this stub; CameraX fails
        // the future with an IllegalStateException when, as here, the camera has no flash unit.
        return done();
    }

    @Override
    public ListenableFuture<Void> setZoomRatio(float ratio) {
        // Clamps an out-of-range ratio into 1 to 4, where CameraX fails the future with an
        // IllegalArgumentException; for example 6 becomes 4, whose linear zoom is (4 - 1) / (4 -
        // 1) = 1.
        zoom.postValue(zoom(Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, ratio))));
        return done();
    }

    @Override
    public ListenableFuture<Void> setLinearZoom(float linear) {
        // A value outside 0 to 1 is clamped instead of failing as in CameraX; 0.5 gives ratio 1 +
        // 0.5 × 3 = 2.5.
        return setZoomRatio(MIN_ZOOM + Math.max(0f, Math.min(1f, linear)) * (MAX_ZOOM - MIN_ZOOM));
    }

    @Override
    public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
        // Ignores the action and completes at once with no result; CameraX completes with a
        // FocusMeteringResult.
        return done();
    }

    /** A call the camera has completed. */
    public static <V> ListenableFuture<V> done(V value) {
        return new ListenableFuture<V>() {
            @Override public void addListener(Runnable listener, Executor executor) { executor.execute(listener); }
            @Override public boolean cancel(boolean mayInterrupt) { return false; }
            @Override public boolean isCancelled() { return false; }
            @Override public boolean isDone() { return true; }
            @Override public V get() { return value; }
            @Override public V get(long timeout, TimeUnit unit) { return value; }
        };
    }

    private static ListenableFuture<Void> done() {
        return done(null);
    }
}
