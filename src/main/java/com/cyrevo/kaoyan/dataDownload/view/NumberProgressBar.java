/*
 * Draws a bar whose filled part ends just before the percentage text, with the grey remainder
 * after it. setMax and setProgress store values and invalidate, and onDraw derives every position
 * from progress / max.
 */
package com.cyrevo.kaoyan.dataDownload.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比数字的水平进度条：已完成部分、百分比文字、未完成部分
 */
public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100, progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setMax(int max) {
        // A zero or negative max is ignored, so onDraw never divides by zero.
        if (max > 0) this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division: progress 37 of max 200 gives 3700 / 200 = 18%.
        String text = progress * 100 / max + "%";
        float textWidth = paint.measureText(text), gap = 4 * getResources().getDisplayMetrics().density;
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight(), y = getHeight() / 2f;
        // The line length leaves out the text and both gaps, so at full progress the text ends at
        // the right edge. Width 300, text 30 and gap 8 at 50% give 127, with the text at 135 and
        // grey from 173.
        float reached = left + (right - left - textWidth - gap * 2) * progress / max;
        paint.setColor(Color.parseColor("#FF3D7FFF"));
        if (reached > left) canvas.drawLine(left, y, reached, y, paint);
        canvas.drawText(text, reached + gap, y - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(Color.LTGRAY);
        float start = reached + gap * 2 + textWidth;
        if (start < right) canvas.drawLine(start, y, right, y, paint);
    }
}
