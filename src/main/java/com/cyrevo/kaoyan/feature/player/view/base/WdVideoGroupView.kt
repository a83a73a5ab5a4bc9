/*
 * A base for a Polyv video view that lays out its own child views by hand. A subclass measures
 * each child with autoMeasure, then places it with layout or the centering helpers, which read the
 * sizes just measured. Children set to MATCH_PARENT take this view's measured size, so this view
 * must be measured before its children. Children whose width or height is 0 are not handled and
 * must be measured by the subclass.
 */
package com.cyrevo.kaoyan.feature.player.view.base

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import com.easefun.polyvsdk.video.PolyvVideoView

/**
 * 自绘视频播放器
 */

open class WdVideoGroupView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PolyvVideoView(context, attrs), LifecycleObserver {

    protected fun autoMeasure(view: View) {
        view.measure(defaultWidthMeasureSpec(view, this), defaultHeightMeasureSpec(view, this))
    }

    /**
     * With fromRight, x is the gap from this view's right edge: a parent 1080 wide, a child 100
     * wide and x 20 give a left edge of 960.
     */
    protected fun layout(view: View, x: Int, y: Int, fromRight: Boolean = false) {
        if (fromRight) {
            layout(view, measuredWidth - x - view.measuredWidth, y, false)
        } else {
            view.layout(x, y, x + view.measuredWidth, y + view.measuredHeight)
        }
    }

    /**
     * Margins count only when the layout params are MarginLayoutParams; otherwise they add 0.
     */
    protected fun getMeasureWidthWithMargins(view: View): Int {
        return view.measuredWidth + ((view.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) + ((view.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
    }

    protected fun getMeasureHeightWithMargins(view: View): Int {
        return view.measuredHeight + ((view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) + ((view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
    }

    /**
     * A layout width of 0 throws, so the caller must measure such a child itself.
     */
    protected fun defaultWidthMeasureSpec(view: View, parentView: ViewGroup): Int {
        return when (view.layoutParams.width) {
            ViewGroup.LayoutParams.MATCH_PARENT -> toExactlyMeasureSpec(parentView.measuredWidth)
            ViewGroup.LayoutParams.WRAP_CONTENT -> toAtMostMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT)
            0 -> throw IllegalAccessException("Need special treatment for $view")
            else -> toExactlyMeasureSpec(view.layoutParams.width)
        }
    }

    protected fun defaultHeightMeasureSpec(view: View, parentView: ViewGroup): Int {
        return when (view.layoutParams.height) {
            ViewGroup.LayoutParams.MATCH_PARENT -> toExactlyMeasureSpec(parentView.measuredHeight)
            ViewGroup.LayoutParams.WRAP_CONTENT -> toAtMostMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT)
            0 -> throw IllegalAccessException("Need special treatment for $view")
            else -> toExactlyMeasureSpec(view.layoutParams.height)
        }
    }

    protected fun toExactlyMeasureSpec(size: Int) =
        MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

    protected fun toAtMostMeasureSpec(size: Int) =
        MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5, which becomes 28.
     */
    protected fun getDp(dp: Int) = (dp * resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Integer division rounds down: 1080 - 101 = 979, giving 489.
     */
    protected fun toHorizontalCenter(view: View, parentView: ViewGroup) =
        (parentView.measuredWidth - view.measuredWidth) / 2

    protected fun toVerticalCenter(view: View, parentView: ViewGroup) =
        (parentView.measuredHeight - view.measuredHeight) / 2

    /**
     * A null activity counts as destroyed, and isDestroyed is checked only on API 17 and later.
     */
    protected fun isDestroy(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed)
    }

    /**
     * 播放视图布局参数
     */
    class LayoutParams(
        width: Int,
        height: Int
    ) : MarginLayoutParams(width, height)
}
