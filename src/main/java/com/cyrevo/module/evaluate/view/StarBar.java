/*
 * The mark lives in starMark, which setStarMark always clamps. Touch maps the finger's x position
 * to a whole number of stars, onDraw lights stars by comparing their index with the mark, and the
 * listener hears only the final value when the finger lifts.
 */
package com.cyrevo.module.evaluate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Five-star rating bar: shows a mark from 0 to 5 and lets the user set it by touch. */
public class StarBar extends View {
    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float starMark;
    private OnStarChangeListener listener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setStarMark(float mark) {
        // 7 becomes 5 and -1 becomes 0, while fractions such as 2.5 are kept as they are.
        starMark = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener l) {
        listener = l;
    }

    @Override
    protected void onMeasure(int w, int h) {
        // 24dp per star: at density 2 that is 48px, for a wanted size of 240 by 48 that
        // resolveSize then fits to the parent's limits.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT, w), resolveSize(size, h));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When disabled or not yet laid out, default handling runs, which also avoids dividing by
        // a zero width.
        if (!isEnabled() || getWidth() == 0) return super.onTouchEvent(e);
        if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_MOVE || e.getAction() == MotionEvent.ACTION_UP) {
            // With a width of 500, x = 230 gives 2.3, and ceil makes that 3 stars. Dragging past
            // either edge is clamped to 0 or 5.
            setStarMark((float) Math.ceil(e.getX() * COUNT / getWidth()));
            // Only the lift reports, so dragging redraws without a callback on each move.
            if (e.getAction() == MotionEvent.ACTION_UP && listener != null) listener.onStarChange(starMark);
        }
        // Consuming every event, ACTION_DOWN included, keeps the following move and up events
        // coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Side of each star's square cell: the smaller of the height and one fifth of the width.
        float s = Math.min(getHeight(), getWidth() / (float) COUNT);
        for (int i = 0; i < COUNT; i++) {
            // Star i is lit when i < starMark, so 2.5 lights stars 0, 1 and 2.
            paint.setColor(i < starMark ? Color.rgb(255, 180, 0) : Color.LTGRAY);
            Path p = new Path();
            for (int k = 0; k < 10; k++) {
                // Ten points 36 degrees apart, starting straight up, alternating between an outer
                // radius of s/2 and an inner one of s/5.
                double a = Math.PI / 5 * k - Math.PI / 2;
                float r = k % 2 == 0 ? s / 2 : s / 5;
                // s * i shifts star i into its own cell.
                float x = s * i + s / 2 + (float) (r * Math.cos(a)), y = s / 2 + (float) (r * Math.sin(a));
                if (k == 0) p.moveTo(x, y); else p.lineTo(x, y);
            }
            p.close();
            canvas.drawPath(p, paint);
        }
    }
}
