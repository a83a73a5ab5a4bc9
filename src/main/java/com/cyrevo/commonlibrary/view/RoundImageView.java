/*
 * ImageView whose drawing is clipped to a rounded-rectangle path, rebuilt on each onDraw from the
 * current size and radius. A negative radius, the default without riv_radius, makes a square view
 * a circle.
 */
package com.cyrevo.commonlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyrevo.kaoyan.R;

/** ImageView clipped to a circle, or to rounded corners when riv_radius is set. */
public class RoundImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Protected so that subclasses such as NiceImageView can supply a default after construction;
     * -1 means unset.
     */
    protected float radius = -1;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            radius = a.getDimension(R.styleable.RoundImageView_riv_radius, -1);
            a.recycle();
        }
        // Set after the parent constructor, so it overrides any scaleType given in XML.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        // Uses half the shorter side: a 100 by 60 view gets r = 30 and a pill shape, while a
        // square becomes a circle.
        float r = radius < 0 ? Math.min(getWidth(), getHeight()) / 2f : radius;
        path.addRoundRect(rect, r, r, Path.Direction.CW);
        // save and restore limit the clip to this draw, so later drawing on the canvas is not
        // clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
