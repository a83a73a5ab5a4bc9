/*
 * ReplacementSpan that paints its text range on a rounded rectangle of bgColor, optionally
 * outlined in strokeColor, and draws the text in textColor inset by radius. getSize stores the
 * measured width in mSize and draw reuses it for the rectangle's right edge, so draw relies on
 * getSize having run for the same text.
 */
package com.cyrevo.kaoyan.common.utils.timber

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * 圆形 背景 Color
 */
class RoundBackgroundColorSpan(
    private val bgColor: Int,
    val textColor: Int,
    val radius: Float,
    val viewStrokeWidth: Float = 0f,
    private val strokeColor: Int = 0
) : ReplacementSpan() {

    private var mSize = 0

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // Example: text 40 px wide with radius 8 gives mSize 56 and a reported width of 61, and
        // the rectangle spans x + 2.5 to x + 56; fm is left alone, so line height stays the
        // paint's own.
        mSize = (paint.measureText(text, start, end) + 2 * radius).toInt()
        return mSize + 5
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The shared paint's color and stroke width are saved so they can be put back after
        // drawing.
        val color = paint.color
        val strokeWidth = paint.strokeWidth

        paint.color = bgColor
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        var rectF = RectF(
            x + 2.5f,
            y + paint.ascent() + 2.5f,
            x + mSize,
            y + paint.descent()
        )
        canvas.drawRoundRect(rectF, radius, radius, paint)

        // The outline uses the same rectangle as the fill and is drawn only when viewStrokeWidth
        // is non-zero.
        if (viewStrokeWidth != 0f) {
            paint.color = strokeColor
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
            paint.strokeWidth = viewStrokeWidth
            rectF = RectF(
                x + 2.5f,
                y + paint.ascent() + 2.5f,
                x + mSize,
                y + paint.descent()
            )
            canvas.drawRoundRect(rectF, radius, radius, paint)
        }

        paint.color = textColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = strokeWidth
        canvas.drawText(text, start, end, x + radius, y.toFloat(), paint)
        paint.color = color
    }
}
