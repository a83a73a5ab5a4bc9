/*
 * TextView that draws one extra drawable beside its text on the side chosen by LEFT, TOP, RIGHT or
 * BOTTOM. setDrawable stores the drawable, its size and its side, then asks for a redraw. onDraw
 * first shifts the canvas away from that side, lets the TextView draw its text there, then places
 * the drawable around the content center, offset by half the text's width or height, and draws it
 * on the same shifted canvas.
 */
package com.cyrevo.kaoyan.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 支持四个方向绘制的 TextView
 */
class DrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var mDrawable: Drawable? = null
    private var mDrawableGravity = LEFT
    /**
     * drawable的宽
     */
    private var mWidth = 0
    /**
     * drawable的高
     */
    private var mHeight = 0

    fun setDrawable(
        gravity: Int,
        drawable: Drawable?,
        width: Int? = null,
        height: Int? = null
    ) {
        mDrawable = drawable
        // An explicit size wins, else the drawable's intrinsic size, else 0 when the drawable is
        // null.
        mWidth = width ?: drawable?.intrinsicWidth ?: 0
        mHeight = height ?: drawable?.intrinsicHeight ?: 0
        mDrawableGravity = gravity
        // Only a redraw is requested, not a relayout, so the view's measured size does not grow to
        // fit the drawable.
        postInvalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val drawablePadding = compoundDrawablePadding
        translateText(canvas, drawablePadding)
        super.onDraw(canvas)
        // 先计算出 TextView 中心点坐标
        val cx = (width + paddingLeft - paddingRight) / 2
        val cy = (height + paddingTop - paddingBottom) / 2
        // 如果 添加了 文字的 话，在（根据 drawable 绘制的位置）计算 drawable 的绘制位置 时，要考虑到 设置的文字 占用的位置影响
        val textWidth = if (this.text.toString().isEmpty()) 0
        else paint.measureText(this.text.toString()).toInt() / 2
        // 如果 text 为 null 或空白，那么 textHeight 为 0
        val textHeight: Number = if (this.text == null || this.text.isBlank()) 0
        else (paint.fontMetrics.descent - paint.fontMetrics.ascent) / 2
        // 不设置 图标 的话，其实这个 switch 是无效的
        when (mDrawableGravity) {
            // A gravity outside the four constants matches no branch here, so the drawable keeps
            // its previous bounds.
            LEFT -> {
                val left = cx - drawablePadding - mWidth - textWidth
                val top = cy - mHeight / 2
                mDrawable?.setBounds(left, top, left + mWidth, top + mHeight)
            }
            RIGHT -> {
                val left = cx + drawablePadding + textWidth
                val top = cy - mHeight / 2
                mDrawable?.setBounds(left, top, left + mWidth, top + mHeight)
            }
            TOP -> {
                val left = cx - mWidth / 2
                // Here top is the drawable's bottom edge, and the drawable sits above it.
                val top = cy - textHeight.toInt() - drawablePadding
                mDrawable?.setBounds(left, top - mHeight, left + mWidth, top)
            }
            BOTTOM -> {
                val left = cx - mWidth / 2
                val top = cy + textHeight.toInt() + drawablePadding
                mDrawable?.setBounds(left, top, left + mWidth, top + mHeight)
            }
        }

        // save and restore only wrap the drawable's draw; the shift from translateText came
        // earlier, so the drawable is drawn on the shifted canvas too.
        canvas.save()
        mDrawable?.draw(canvas)
        canvas.restore()
    }

    private fun translateText(canvas: Canvas, drawablePadding: Int) {
        // 改变文字绘制的位置，由于文字和图标都是通过 onDraw() 绘制上去的，默认文字和图标的中心点是同一个坐标，所以如果我们移动文字的位置，默认情况下，
        // 图标和文字可能会发生重叠的现象！这种情况下，我们需要在移动文字的左右或者上下位置的基础上再做相应的偏移！
        var dx = 0f
        var dy = 0f
        when (mDrawableGravity) {
            // Text moves right by half the drawable width plus padding, leaving room on the left.
            LEFT -> dx = (mWidth + drawablePadding) / 2f
            RIGHT -> dx = -1 * (mWidth + drawablePadding) / 2f
            TOP -> dy = (mHeight + drawablePadding) / 2f
            BOTTOM -> dy = (-1 * (mHeight - drawablePadding).toFloat()) / 2
        }
        // canvas.translate()指的是坐标体系（不是图形）
        canvas.translate(dx, dy)
    }

    /**
     * Values passed as gravity to setDrawable; mDrawableGravity starts at LEFT.
     */
    companion object {
        // 布局 -> Drawable 绘制的位置
        const val LEFT = 0
        const val TOP = 1
        const val RIGHT = 2
        const val BOTTOM = 3
    }
}
