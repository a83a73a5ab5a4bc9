// Stand-in for CameraX (androidx.camera:camera-core, not served): the base of what a camera is bound to.
package androidx.camera.core;

/** What a camera is bound for: a preview or an image analysis. */
public abstract class UseCase {
    UseCase() {
    }
}
