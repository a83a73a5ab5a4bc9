/*
 * Shows a looping Lottie loading animation with a network speed label beneath it, as an overlay
 * tied to a Polyv video view. Each visibility change, including attaching to a window, first
 * clears pending handler messages. It then either starts the animation and a main-thread refresh
 * loop, or pauses the animation and hides the label. The loop reads the bound video view's TCP
 * speed every 500 ms and stops by itself for local playback or when no video view is bound.
 * Measuring and layout centre the bar and label together as one block.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.easefun.polyvsdk.video.PolyvVideoView
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.utils.toNetworkSpeed
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdLoadingView constructor(
    context: Context, attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {
    private val progressBar: LottieAnimationView
    private val speed: AppCompatTextView
    /**
     * Stays null until bindVideoView is called; while it is null the speed loop ends after its
     * first message.
     */
    private var mVideoView: PolyvVideoView? = null
    private var mVideoFromLocal = false
    fun bindVideoView(videoView: PolyvVideoView) {
        mVideoView = videoView
    }

    fun setVideoFromLocal(videoFromLocal: Boolean) {
        mVideoFromLocal = videoFromLocal
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending refresh so the handler stops posting updates for a detached view.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        acceptVisibilityChange(visibility)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        acceptVisibilityChange(visibility)
    }

    private fun acceptVisibilityChange(visibility: Int) {
        // Clearing first keeps at most one refresh chain alive when visibility is set repeatedly.
        mHandler.removeCallbacksAndMessages(null)
        if (visibility == VISIBLE) {
            mHandler.sendEmptyMessage(DISPLAY_LOADING)
            if (!progressBar.isAnimating) {
                progressBar.playAnimation()
            }
        } else {
            if (progressBar.isAnimating) {
                progressBar.pauseAnimation()
            }
            speed.visibility = GONE
        }
    }

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Refreshes the network speed text every 500 ms while an online video is loading
                DISPLAY_LOADING ->
                    if (mVideoView != null) {
                        // Local playback ends the chain here without rescheduling, leaving the
                        // label as it was.
                        if (!mVideoView!!.isLocalPlay) {
                            speed.visibility = VISIBLE
                            speed.text = mVideoView!!.tcpSpeed.toNetworkSpeed(1000L)
                            sendEmptyMessageDelayed(DISPLAY_LOADING, 500L)
                        }
                    }
            }
        }
    }

    fun fitLocationChange(inMainScreen: Boolean) {
        // The main screen gets an 80 dp bar with 15 sp text; elsewhere it is 30 dp with 10 sp.
        progressBar.layoutParams =
            if (inMainScreen) LayoutParams(getDp(80), getDp(80)) else LayoutParams(getDp(30), getDp(30))
        speed.textSize = if (inMainScreen) 15f else 10f
        requestLayout()
    }

    fun hide() {
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
    }

    companion object {
        private const val DISPLAY_LOADING = 233
    }

    init {
        // Being clickable makes the overlay consume touches instead of letting them reach views
        // behind it.
        isClickable = true
        progressBar = LottieAnimationView(context).also {
            it.layoutParams = LayoutParams(getDp(80), getDp(80))
            it.setAnimation(R.raw.player_loading)
            // Loops until acceptVisibilityChange pauses it.
            it.repeatCount = LottieDrawable.INFINITE
        }
        addView(progressBar)
        speed = AppCompatTextView(context).also {
            it.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { params -> params.topMargin = getDp(6) }
            it.setTextColor(Color.WHITE)
            it.visibility = GONE
            it.textSize = 15f
            it.includeFontPadding = false
        }
        addView(speed)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        progressBar.autoMeasure()
        speed.autoMeasure()
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The bar is lifted by half the label's height plus margins so bar and label are centred
        // as a pair; e.g. a 26 px label block raises the bar 13 px.
        progressBar.layout(
            progressBar.toHorizontalCenter(this),
            progressBar.toVerticalCenter(this) - speed.getMeasureHeightWithMargins() / 2
        )
        // The label sits below the bar's bottom edge, separated by its 6 dp top margin.
        speed.layout(
            speed.toHorizontalCenter(this), progressBar.bottom + (speed.getLayoutParamsAs<MarginLayoutParams>()?.topMargin
                ?: 0)
        )
    }


}
