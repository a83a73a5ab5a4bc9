/*
 * Shows a black panel for picking one of up to three playback routes of a PolyvVideoView, plus a
 * close button. Callers register a route listener, then call show with the video view. show sets
 * each route label's visibility from the route count and marks the current route as selected
 * before making the panel visible. Tapping an unselected label hides the panel and passes that
 * label's route number (1, 2 or 3) to the listener. Tapping the close button only hides the panel.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginEnd
import androidx.core.view.marginTop
import com.blankj.utilcode.util.ClickUtils
import com.easefun.polyvsdk.video.PolyvVideoView
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.listener.DEBOUNCING_PLAYER_VALUE
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdRouteListView(
    context: Context,
    attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs), View.OnClickListener {

    /**
     * Close button, positioned in onLayout from its own end and top margins.
     */
    private val close = AppCompatImageButton(context).apply {
        layoutParams = LayoutParams(getDp(44), getDp(44)).apply {
            marginEnd = getDp(14)
            topMargin = getDp(20)
        }
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageResource(R.drawable.player_ic_close)
        background = null
        addView(this)
    }

    /**
     * Creates one route label, stores its route number in tag so onClick can read it back, and
     * adds it as a child right away.
     */
    private fun build(tip: String, tag: Int) =
        AppCompatTextView(context).apply {
            text = tip
            this.tag = tag
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(getDp(15), getDp(5), getDp(15), getDp(5))
            setTextColor(Color.WHITE)
            textSize = 16F
            includeFontPadding = false
            addView(this)
        }

    /**
     * Tags start at 1 so they can be compared directly with PolyvVideoView.currentRoute in
     * initSelectedRouteView.
     */
    private val routeA = build("线路A", 1)
    private val routeB = build("线路B", 2)
    private val routeC = build("线路C", 3)

    /**
     * Null until setVideoRouteChangeListener is called; until then a click on a route only hides
     * the panel.
     */
    private var mVideoRouteChangeListener: ((Int) -> Unit)? = null

    fun setVideoRouteChangeListener(routeChangeListener: (Int) -> Unit) {
        mVideoRouteChangeListener = routeChangeListener
    }

    fun display(gone: Boolean) {
        // 8 and 0 are the values of View.GONE and View.VISIBLE, so true hides the panel and false
        // shows it.
        visibility = if (gone) 8 else 0
    }

    fun show(videoView: PolyvVideoView) {
        // Selection is refreshed before the panel becomes visible, so the labels match the video
        // view's current route each time it opens.
        initSelectedRouteView(videoView)
        display(false)
    }

    private fun initSelectedRouteView(videoView: PolyvVideoView) {
        val routeCount = videoView.routeCount
        val currentRoute = videoView.currentRoute
        // Shows labels only for routes that exist: with a routeCount of 2, A and B are visible and
        // C is gone; with 0 or less, all three are gone.
        routeA.visibility = if (routeCount >= 1) VISIBLE else GONE
        routeB.visibility = if (routeCount >= 2) VISIBLE else GONE
        routeC.visibility = if (routeCount >= 3) VISIBLE else GONE
        routeA.isSelected = false
        routeB.isSelected = false
        routeC.isSelected = false
        // One label ends up selected when currentRoute is 1 to 3; any other value leaves none
        // selected.
        routeA.isSelected = (currentRoute == 1)
        routeB.isSelected = (currentRoute == 2)
        routeC.isSelected = (currentRoute == 3)
    }

    init {
        setBackgroundColor(Color.BLACK)
        setBackgroundColor(Color.BLACK)
        // Close taps are debounced by DEBOUNCING_PLAYER_VALUE, so several taps within that window
        // hide the panel once.
        ClickUtils.applySingleDebouncing(close, DEBOUNCING_PLAYER_VALUE) {
            display(true)
        }
        routeA.setOnClickListener(this)
        routeB.setOnClickListener(this)
        routeC.setOnClickListener(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(close)
        autoMeasure(routeA)
        autoMeasure(routeB)
        autoMeasure(routeC)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        close.layout(
            close.marginEnd,
            close.marginTop,
            true
        )
        // Route B sits in the center, A and C are placed on either side of it
        routeB.layout(
            routeB.toHorizontalCenter(this),
            routeB.toVerticalCenter(this)
        )
        // Reads routeB.left, so routeB must be laid out first. With routeB.left at 300, getDp(44)
        // at 132 px and a label width of 80, routeA starts at 88.
        routeA.layout(
            routeB.left - getDp(44) - routeA.measuredWidth,
            routeA.toVerticalCenter(this)
        )
        routeC.layout(
            routeB.right + getDp(44),
            routeC.toVerticalCenter(this)
        )
    }

    override fun onClick(v: View) {
        // Tapping the route already in use does nothing and leaves the panel open.
        if (v.isSelected) return
        display(true)
        (v.tag as? Int)?.let {
            mVideoRouteChangeListener?.invoke(it)
        }
    }

}
