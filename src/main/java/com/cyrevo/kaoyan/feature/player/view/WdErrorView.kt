/*
 * Covers the player with an error message and up to two actions, retry and switch route. Callers
 * register the two click listeners, then call one of the show variants. Each variant writes the
 * message with its code into the title, decides which actions are visible and makes the overlay
 * visible. Retry hides the overlay before handing control to its listener, while route leaves the
 * overlay up. Layout stacks title, retry and route in a column centred in the overlay.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.marginTop
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.easefun.polyvsdk.sub.auxilliary.LogUtil
import com.easefun.polyvsdk.video.PolyvPlayErrorReason
import com.easefun.polyvsdk.video.PolyvVideoView
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.listener.DEBOUNCING_PLAYER_VALUE
import com.cyrevo.kaoyan.feature.player.utils.PlayerUtils
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

/**
 * 播放器错误View
 */
class WdErrorView(context: Context, attrs: AttributeSet? = null) : PlayerViewGroup(context, attrs) {

    private val title: AppCompatTextView = AppCompatTextView(context).also {
            it.layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            it.textSize = 16f
            it.setTextColor(Color.WHITE)
            it.includeFontPadding = false
            it.setText(R.string.player_load_error)
        }.also(::addView)

    private val retry: AppCompatTextView = AppCompatTextView(context).also {
            it.layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also { l ->
                l.topMargin = 18.dp // 上间距
            }
            it.textSize = 16f
            it.setPadding(15.dp, 5.dp, 15.dp, 5.dp)
            it.setTextColor(Color.WHITE)
            it.includeFontPadding = false
            it.setText(R.string.player_load_error_reload)
            it.setBackgroundResource(R.drawable.player_background_button_positive)
        }.also(::addView)

    private val route: AppCompatTextView = AppCompatTextView(context).also {
            it.layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also { l ->
                l.topMargin = 15.dp // 上间距
            }
            it.setPadding(15.dp, 5.dp, 15.dp, 5.dp)
            it.textSize = 15f
            it.setTextColor(Color.WHITE)
            it.includeFontPadding = false
            it.setText(R.string.player_load_error_change_route)
        }.also(::addView)

    /**
     * Both stay null until registered, so a click before then does nothing beyond the hide that
     * retry performs.
     */
    private var mVideoErrorRetryListener: (() -> Unit)? = null
    private var mVideoErrorRouteListener: (() -> Unit)? = null

    fun setVideoErrorRetryPlayListener(errorRetryListener: () -> Unit) {
        mVideoErrorRetryListener = errorRetryListener
    }

    fun setVideoErrorRouteViewListener(errorRouteListener: () -> Unit) {
        mVideoErrorRouteListener = errorRouteListener
    }

    init {
        setBackgroundColor(ColorUtils.getColor(R.color.player_background_default))
        // Being clickable, the overlay consumes touches, so they do not fall through to the player
        // underneath while it is shown.
        isClickable = true
        ClickUtils.applySingleDebouncing(retry, DEBOUNCING_PLAYER_VALUE) {
            // Hiding comes first so that a listener which fails again and calls show leaves the
            // overlay visible; the reverse order would hide the new error.
            hide()
            mVideoErrorRetryListener?.invoke()
        }
        ClickUtils.applySingleDebouncing(route, DEBOUNCING_PLAYER_VALUE) {
            mVideoErrorRouteListener?.invoke()
        }
    }

    private fun display(gone: Boolean) {
        isGone = gone
    }

    fun show() {
        display(false)
    }

    fun hide() {
        display(true)
    }

    /**
     * For reason 20001 the route action appears only when the video view reports more than one
     * route, so 3 routes show it and 1 route hides it. Any other reason hides route, and retry is
     * always offered here.
     */
    fun show(@PolyvPlayErrorReason.PlayErrorReason errorReason: Int, videoView: PolyvVideoView) {
        val error = "${PlayerUtils.getPlayErrorMessage(errorReason)} (error code ${errorReason})"
        title.text = error
        if (errorReason == 20001) {
            LogUtil.e("WdErrorView", "查找线路共" + videoView.routeCount + "个")
            // 如果存在多条线路的，才显示切换，否则不显示
            route.isVisible = videoView.routeCount > 1
        } else {
            route.isGone = true
        }
        retry.isVisible = true
        show()
    }

    /**
     * Message only: both actions are hidden, so the overlay offers no way out from its own
     * buttons.
     */
    fun show(tips: String, code: String) {
        val error = "$tips (error code ${code})"
        title.text = error
        retry.isGone = true
        route.isGone = true
        show()
    }

    fun showCC(tips: String, code: String) {
        val error = tips + " (error code " + code + ")"
        title.text = error
        retry.isVisible = true
        route.isGone = true
        show()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(title)
        autoMeasure(retry)
        autoMeasure(route)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Route height is added only while route is visible, so the column stays centred whether
        // or not it shows.
        val needHeight = title.measuredHeight + getMeasureHeightWithMargins(retry) +
            if (route.isVisible) getMeasureHeightWithMargins(route) else 0
        // Half the spare height goes above the column, so a 600px-high overlay with needHeight 120
        // gives startY 240.
        val startY = (measuredHeight - needHeight) / 2
        layout(title, title.toHorizontalCenter(this), startY)
        // Each action sits below the previous view's bottom by its own top margin.
        layout(retry, retry.toHorizontalCenter(this), title.bottom + retry.marginTop)
        layout(route, route.toHorizontalCenter(this), retry.bottom + route.marginTop)
    }

}
