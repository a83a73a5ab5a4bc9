/*
 * Abstract base for custom view groups that measure children straight from their layout params and
 * place them at pixel offsets. A subclass sets its own measured size first, then calls autoMeasure
 * on each child, because MATCH_PARENT children copy the parent's measured width or height.
 * Afterwards it places children with the layout extension, optionally from the right edge, using
 * the centering and margin helpers to work out offsets. The dp helper converts density-independent
 * values to pixels for those offsets.
 */
package com.cyrevo.kaoyan.feature.zxing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

abstract class LayoutViewGroup(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attributeSet, defStyleAttr) {

    protected fun View.autoMeasure() {
        measure(
            defaultWidthMeasureSpec(this@LayoutViewGroup),
            defaultHeightMeasureSpec(this@LayoutViewGroup)
        )
    }

    protected fun View.layout(x: Int, y: Int, fromRight: Boolean = false) {
        if (fromRight) {
            // Here x is the gap from the parent's right edge: a parent 1080 wide, a child 200 wide
            // and x 16 give left 864 and right 1064. The two-argument call resolves back to this
            // extension with fromRight false.
            this.layout(this@LayoutViewGroup.measuredWidth - x - measuredWidth, y)
        } else {
            this.layout(x, y, measuredWidth + x, measuredHeight + y)
        }
    }

    protected fun getMeasureWidthWithMargins(view: View): Int {
        // Margins count only when the params are MarginLayoutParams; any other params add 0 on
        // both sides.
        return view.measuredWidth + ((view.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) +
                ((view.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
    }

    protected fun getMeasureHeightWithMargins(view: View): Int {
        return view.measuredHeight + ((view.layoutParams as? MarginLayoutParams)?.topMargin
            ?: 0) +
                ((view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
    }

    protected class LayoutParams(width: Int, height: Int) : MarginLayoutParams(width, height)

    protected val Int.dp: Int @JvmName("dpOf") get() = getDp(this)

    @JvmName("exactlyMeasureSpec")
    protected fun Int.toExactlyMeasureSpec(): Int = toExactlyMeasureSpec(this)

    protected fun Int?.orZero(): Int = this ?: 0

    companion object {
        const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
        const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
    }

    // WRAP_CONTENT used as the size yields an effectively unbounded AT_MOST spec
    protected fun View.defaultWidthMeasureSpec(parentView: ViewGroup): Int = when (layoutParams.width) {
        ViewGroup.LayoutParams.WRAP_CONTENT -> toAtMostMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT)
        ViewGroup.LayoutParams.MATCH_PARENT -> toExactlyMeasureSpec(parentView.measuredWidth)
        // A size of 0 has no default spec and throws, so the subclass must measure such children
        // itself.
        0 -> throw IllegalAccessException("Need special treatment for $this")
        else -> toExactlyMeasureSpec(layoutParams.width)
    }

     protected fun View.defaultHeightMeasureSpec(parentView: ViewGroup): Int = when (layoutParams.height) {
        ViewGroup.LayoutParams.WRAP_CONTENT -> toAtMostMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT)
        ViewGroup.LayoutParams.MATCH_PARENT -> toExactlyMeasureSpec(parentView.measuredHeight)
        0 -> throw IllegalAccessException("Need special treatment for $this")
        else -> toExactlyMeasureSpec(layoutParams.height)
    }

     protected fun toExactlyMeasureSpec(size: Int): Int =
        MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

     protected fun toAtMostMeasureSpec(size: Int): Int =
        MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)

     /**
      * Rounds to the nearest pixel: density 1.5 and 3 dp give 4.5 + 0.5, so 5 px.
      */
     protected fun getDp(dp: Int): Int = (resources.displayMetrics.density * dp + 0.5f).toInt()

     /**
      * Left offset that centers the child: parent 1080 and child 200 give 440, and integer
      * division drops an odd leftover pixel.
      */
     protected fun View.toHorizontalCenter(parentView: ViewGroup) =
        (parentView.measuredWidth - measuredWidth) / 2

     protected fun View.toVerticalCenter(parentView: ViewGroup) =
        (parentView.measuredHeight - measuredHeight) / 2
}
