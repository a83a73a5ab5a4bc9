// Stand-in for CameraX (androidx.camera:camera-core, not served): a point to focus on.
package androidx.camera.core;

/** A point of the camera's view, as fractions (0 to 1) of its width and height. */
public class MeteringPoint {
    final float x, y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
