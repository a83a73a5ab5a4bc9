package com.cyrevo.kaoyan.feature.player.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.easefun.polyvsdk.video.PolyvBaseMediaController

/**
 * 播放控制器基类：保利威媒体控制器，子类自己测量、摆放子控件
 */
abstract class PlayerControllerViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PolyvBaseMediaController(context, attrs) {

    protected fun toExactlyMeasureSpec(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

    protected fun defaultWidthMeasureSpec(view: View, parentView: ViewGroup) =
        spec(view.layoutParams.width, parentView.measuredWidth)

    protected fun defaultHeightMeasureSpec(view: View, parentView: ViewGroup) =
        spec(view.layoutParams.height, parentView.measuredHeight)

    private fun spec(size: Int, parentSize: Int) = when (size) {
        ViewGroup.LayoutParams.MATCH_PARENT -> toExactlyMeasureSpec(parentSize)
        ViewGroup.LayoutParams.WRAP_CONTENT -> MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.AT_MOST)
        else -> toExactlyMeasureSpec(size)
    }

    protected fun autoMeasure(view: View) {
        view.measure(defaultWidthMeasureSpec(view, this), defaultHeightMeasureSpec(view, this))
    }

    protected fun layout(view: View, x: Int, y: Int) {
        view.layout(x, y, x + view.measuredWidth, y + view.measuredHeight)
    }

    protected val View.measureHeightWithMargins: Int
        get() = measuredHeight + ((layoutParams as? MarginLayoutParams)?.let { it.topMargin + it.bottomMargin } ?: 0)
}
