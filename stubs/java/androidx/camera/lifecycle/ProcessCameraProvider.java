// Stand-in for CameraX (androidx.camera:camera-lifecycle, not served): the members zxing-lite's DefaultCameraScan
// calls. It binds use cases to the device's camera (androidx.camera.core.DeviceCamera) while a lifecycle lives.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.DeviceCamera;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return DeviceCamera.done(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        // Ignores the selector; CameraX binds the camera it selects and throws when none matches.
        return DeviceCamera.bind(owner, useCases);
    }

    public void unbindAll() {
        DeviceCamera.unbindAll();
    }
}
