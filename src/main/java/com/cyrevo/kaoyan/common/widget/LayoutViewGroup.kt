/*
 * Abstract ViewGroup base giving subclasses helpers for onMeasure and onLayout: it turns a child's
 * layout params into measure specs, measures children, places them from the left or right edge and
 * reads sizes that include margins. MATCH_PARENT children take whatever measuredWidth or
 * measuredHeight this view group holds at the time, so it should set its own measured size before
 * measuring them. The JvmName wrappers repeat the extension helpers as plain methods.
 */
package com.cyrevo.kaoyan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * 一个对 ViewGroup 的 布局进行 封装过程 的 基类
 */
abstract class LayoutViewGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attributeSet, defStyleAttr) {

    /**
     * Margins set on this type are what the WithMargins helpers add; the companion repeats the two
     * size constants because Kotlin does not reach Java superclass statics through this class's
     * name.
     */
    class LayoutParams(width: Int, height: Int) : MarginLayoutParams(width, height) {
        companion object {
            const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
            const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    protected fun View.autoMeasure() {
        // Both specs use this view group as the parent.
        measure(defaultWidthMeasureSpec(this@LayoutViewGroup), defaultHeightMeasureSpec(this@LayoutViewGroup))
    }

    /**
     * With fromRight, x counts from this view group's right edge: width 300, child 100 and x 16
     * put the child at 184 to 284.
     */
    protected fun View.layout(x: Int, y: Int, fromRight: Boolean = false) {
        if (fromRight) {
            layout(this@LayoutViewGroup.measuredWidth - x - this.measuredWidth, y, false)
        } else {
            // The four-argument call is View.layout, using the measured size for the right and
            // bottom edges.
            layout(x, y, this.measuredWidth + x, this.measuredHeight + y)
        }
    }

    /**
     * Each JvmName wrapper needs its own JVM name, since it has the same JVM signature as the
     * extension it calls.
     */
    @JvmName("autoMeasureOf")
    protected fun autoMeasure(view: View) = view.autoMeasure()

    @JvmName("layoutOf")
    protected fun layout(view: View, l: Int, t: Int, fromRight: Boolean = false) = view.layout(l, t, fromRight)

    @JvmName("exactlyMeasureSpec")
    protected fun toExactlyMeasureSpec(size: Int): Int = size.toExactlyMeasureSpec()

    @JvmName("atMostMeasureSpec")
    protected fun toAtMostMeasureSpec(size: Int): Int = size.toAtMostMeasureSpec()

    @JvmName("measureWidthWithMarginsOf")
    protected fun getMeasureWidthWithMargins(view: View): Int = view.getMeasureWidthWithMargins()

    @JvmName("measureHeightWithMarginsOf")
    protected fun getMeasureHeightWithMargins(view: View): Int = view.getMeasureHeightWithMargins()

    /**
     * Unlike autoMeasure, these wrappers take the parent explicitly.
     */
    @JvmName("widthMeasureSpecOf")
    protected fun defaultWidthMeasureSpec(view: View, parentView: ViewGroup): Int = view.defaultWidthMeasureSpec(parentView)

    @JvmName("heightMeasureSpecOf")
    protected fun defaultHeightMeasureSpec(view: View, parentView: ViewGroup): Int = view.defaultHeightMeasureSpec(parentView)

    protected val View.measureWidthWithMargins: Int
        @JvmName("measureWidthWithMargins") get() = getMeasureWidthWithMargins()

    protected val View.measureHeightWithMargins: Int
        @JvmName("measureHeightWithMargins") get() = getMeasureHeightWithMargins()

    @JvmName("dpOf")
    protected fun getDp(dp: Int): Int = dp.dp

    protected fun View.getMeasureWidthWithMargins(): Int {
        // Margins count only when layoutParams is a MarginLayoutParams; otherwise this is just the
        // measured width.
        return measuredWidth + ((layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) + ((layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
    }

    protected fun View.getMeasureHeightWithMargins(): Int {
        return measuredHeight + ((layoutParams as? MarginLayoutParams)?.topMargin ?: 0) + ((layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
    }

    /**
     * 根据 layoutParams.width 生成 宽度 的 MeasureSpec，宽度 为 0 时 抛出 异常
     */
    protected fun View.defaultWidthMeasureSpec(parentView: ViewGroup): Int {
        val widthSpec = when (layoutParams.width) {
            // MATCH_PARENT copies the parent's measured width as an exact size; a positive fixed
            // width is exact too.
            ViewGroup.LayoutParams.MATCH_PARENT -> parentView.measuredWidth.toExactlyMeasureSpec()
            ViewGroup.LayoutParams.WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT.toAtMostMeasureSpec()
            // Children with a width of 0 need a spec built by the subclass, then a direct measure
            // call.
            0 -> throw IllegalAccessException("Need special treatment for $this")
            else -> layoutParams.width.toExactlyMeasureSpec()
        }
        return widthSpec
    }

    /**
     * 根据 layoutParams.height 生成 高度 的 MeasureSpec，高度 为 0 时 抛出 异常
     */
    protected fun View.defaultHeightMeasureSpec(parentView: ViewGroup): Int {
        val heightSpec = when (layoutParams.height) {
            // Same rules as the width spec, applied to height.
            ViewGroup.LayoutParams.MATCH_PARENT -> parentView.measuredHeight.toExactlyMeasureSpec()
            ViewGroup.LayoutParams.WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT.toAtMostMeasureSpec()
            0 -> throw IllegalAccessException("Need special treatment for $this")
            else -> layoutParams.height.toExactlyMeasureSpec()
        }
        return heightSpec
    }

    // TODO: 1，如果 view 没有设置 layoutParams 值怎么处理？
    // TODO: 2，父类的 padding 属性会不会影响子 view 的测量？

    protected fun Int.toExactlyMeasureSpec(): Int {
        return View.MeasureSpec.makeMeasureSpec(this, View.MeasureSpec.EXACTLY)
    }

    protected fun Int.toAtMostMeasureSpec(): Int {
        return View.MeasureSpec.makeMeasureSpec(this, View.MeasureSpec.AT_MOST)
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 10 gives 27.5 + 0.5 = 28.
     */
    protected val Int.dp: Int
        get() = (this * resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Left offset that centers the child: parent 301 and child 100 give 100, leaving the odd pixel
     * on the right; a wider child gives a negative offset.
     */
    protected fun View.toHorizontalCenter(parentView: ViewGroup) =
        (parentView.measuredWidth - this.measuredWidth) / 2

    /**
     * Top offset that centers the child vertically, with the same rounding as the horizontal case.
     */
    protected fun View.toVerticalCenter(parentView: ViewGroup) =
        (parentView.measuredHeight - this.measuredHeight) / 2
}
