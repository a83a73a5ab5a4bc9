// Stand-in for CameraX PreviewView (camera-view is not on the class path): a plain FrameLayout that gives the
// preview's surface provider (the stand-in camera draws nothing) and turns taps into focus points.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() { };

    public PreviewView(Context context) { super(context); }
    public PreviewView(Context context, AttributeSet attrs) { super(context, attrs); }
    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public Preview.SurfaceProvider getSurfaceProvider() { return surfaceProvider; }

    /**
     * Maps taps by plain division by view size, ignoring the scale type that CameraX's own factory
     * accounts for.
     */
    public MeteringPointFactory getMeteringPointFactory() { return new MeteringPointFactory(getWidth(), getHeight()); }
}
