package com.cyrevo.kaoyan.feature.player.view.base

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView

/**
 * 播放器自绘控件基类：子类自己测量、摆放子控件
 */
open class PlayerViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams = LayoutParams(WRAP, WRAP)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams =
        LayoutParams(MarginLayoutParams(context, attrs))

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams =
        if (p is MarginLayoutParams) LayoutParams(p) else LayoutParams(p.width, p.height)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is MarginLayoutParams

    protected fun getDp(dp: Int) = (dp * resources.displayMetrics.density + 0.5f).toInt()

    protected fun dp(dp: Int) = getDp(dp)

    protected val Int.dp: Int @JvmName("intDp") get() = getDp(this)

    protected fun toExactlyMeasureSpec(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

    protected fun toAtMostMeasureSpec(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)

    @JvmName("intToExactlyMeasureSpec")
    protected fun Int.toExactlyMeasureSpec() = toExactlyMeasureSpec(this)

    protected fun defaultWidthMeasureSpec(view: View, parentView: ViewGroup) =
        spec(view.layoutParams.width, parentView.measuredWidth, view)

    protected fun defaultHeightMeasureSpec(view: View, parentView: ViewGroup) =
        spec(view.layoutParams.height, parentView.measuredHeight, view)

    @JvmName("viewDefaultHeightMeasureSpec")
    protected fun View.defaultHeightMeasureSpec(parentView: ViewGroup) = defaultHeightMeasureSpec(this, parentView)

    private fun spec(size: Int, parentSize: Int, view: View) = when (size) {
        MATCH -> toExactlyMeasureSpec(parentSize)
        WRAP -> toAtMostMeasureSpec(WRAP)
        0 -> throw IllegalAccessException("Need special treatment for $view")
        else -> toExactlyMeasureSpec(size)
    }

    protected fun autoMeasure(view: View) {
        view.measure(defaultWidthMeasureSpec(view, this), defaultHeightMeasureSpec(view, this))
    }

    @JvmName("viewAutoMeasure")
    protected fun View.autoMeasure() = autoMeasure(this)

    /**
     * isRight 为 true 时 left 是到右边的距离
     */
    protected fun layout(v: View, left: Int, top: Int, isRight: Boolean = false) {
        val x = if (isRight) measuredWidth - left - v.measuredWidth else left
        v.layout(x, top, x + v.measuredWidth, top + v.measuredHeight)
    }

    @JvmName("viewLayout")
    protected fun View.layout(x: Int, y: Int, originIsRight: Boolean = false) = layout(this, x, y, originIsRight)

    private fun margins(view: View) = view.layoutParams as? MarginLayoutParams

    protected fun getMeasureWidthWithMargins(view: View) =
        view.measuredWidth + (margins(view)?.let { it.leftMargin + it.rightMargin } ?: 0)

    protected fun getMeasureHeightWithMargins(view: View) =
        view.measuredHeight + (margins(view)?.let { it.topMargin + it.bottomMargin } ?: 0)

    @JvmName("viewMeasureWidthWithMargins")
    protected fun View.getMeasureWidthWithMargins() = getMeasureWidthWithMargins(this)

    @JvmName("viewMeasureHeightWithMargins")
    protected fun View.getMeasureHeightWithMargins() = getMeasureHeightWithMargins(this)

    protected val View.measureWidthWithMargins: Int
        @JvmName("propMeasureWidthWithMargins") get() = getMeasureWidthWithMargins(this)

    protected val View.measureHeightWithMargins: Int
        @JvmName("propMeasureHeightWithMargins") get() = getMeasureHeightWithMargins(this)

    protected fun toHorizontalCenter(view: View, parentView: ViewGroup) = (parentView.measuredWidth - view.measuredWidth) / 2

    protected fun toVerticalCenter(view: View, parentView: ViewGroup) = (parentView.measuredHeight - view.measuredHeight) / 2

    @JvmName("viewToHorizontalCenter")
    protected fun View.toHorizontalCenter(parentView: ViewGroup) = toHorizontalCenter(this, parentView)

    @JvmName("viewToVerticalCenter")
    protected fun View.toVerticalCenter(parentView: ViewGroup) = toVerticalCenter(this, parentView)

    protected inline fun <reified T : ViewGroup.LayoutParams> View.getLayoutParamsAs(): T? = layoutParams as? T

    protected val Activity?.isDestroy: Boolean
        get() = this == null || isFinishing || isDestroyed

    /**
     * 设置布局参数，block 可继续修改边距
     */
    protected fun View.layoutParams(width: Int, height: Int, block: LayoutParams.() -> Unit = {}): LayoutParams =
        LayoutParams(width, height).also {
            it.block()
            layoutParams = it
        }

    protected fun <T : View> T.attach(block: T.() -> Unit): T = apply {
        block()
        this@PlayerViewGroup.addView(this)
    }

    protected fun appCompatImageButton(block: AppCompatImageButton.() -> Unit) = AppCompatImageButton(context).attach(block)

    protected fun appCompatTextView(block: AppCompatTextView.() -> Unit) = AppCompatTextView(context).attach(block)

    protected fun assembleSeekBar(block: AppCompatSeekBar.() -> Unit) = AppCompatSeekBar(context).attach(block)

    /**
     * 播放视图布局参数
     */
    open class LayoutParams : MarginLayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: MarginLayoutParams) : super(source)

        companion object {
            const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
            const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
