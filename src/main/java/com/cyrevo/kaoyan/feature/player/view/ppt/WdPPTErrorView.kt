/*
 * Shows a full-size error panel when a video's courseware slides are missing, and lets the user
 * fetch them again. setPPTCallback decides the starting visibility and stores the video view. The
 * reload button later reads that view's current vid and local-play flag to start
 * WdPPTDownloadTask.loadPPT. Progress and results go to the listener set through
 * setVideoPPTDownloadListener, and results for a vid other than the one now in the view are
 * dropped. Children are stacked in a centered column in onLayout, and detaching from the window
 * shuts the download task down.
 */
package com.cyrevo.kaoyan.feature.player.view.ppt

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginTop
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.easefun.polyvsdk.po.ppt.PolyvPptInfo
import com.easefun.polyvsdk.sub.auxilliary.LogUtil
import com.easefun.polyvsdk.video.PolyvVideoView
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.listener.DEBOUNCING_PLAYER_VALUE
import com.cyrevo.kaoyan.feature.player.listener.VideoPPTDownloadListener
import com.cyrevo.kaoyan.feature.player.ppt.WdPPTDownloadTask
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdPPTErrorView(
    context: Context,
    attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {

    companion object {
        private val TAG = WdPPTErrorView::class.java.simpleName
    }

    private val error: AppCompatImageView
    private val title: AppCompatTextView
    private val desc: AppCompatTextView
    private val tip: AppCompatTextView
    private val reload: AppCompatButton

    /**
     * Set by setPPTCallback; while it is null, a reload click only hides the panel and logs an
     * error.
     */
    private var mVideoView: PolyvVideoView? = null
    /**
     * Optional receiver for forwarded progress, success and failure; when null, results only
     * produce the toast or the failure tip shown here.
     */
    private var mVideoPPTDownloadListener: VideoPPTDownloadListener? = null

    private fun displayUi(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    fun hide() {
        displayUi(false)
    }

    fun show() {
        displayUi(true)
    }

    fun setPPTCallback(
        videoView: PolyvVideoView,
        hasPPT: Boolean,
        ppt: PolyvPptInfo?
    ) {
        // When the video has no slides, the current visibility is left alone; otherwise the panel
        // is shown exactly when no slide info was supplied.
        if (hasPPT) {
            displayUi(ppt == null)
        }
        mVideoView = videoView
    }

    fun setVideoPPTDownloadListener(listenerVideo: VideoPPTDownloadListener) {
        mVideoPPTDownloadListener = listenerVideo
    }

    /**
     * The panel keeps the size super.onMeasure gave it; the children are measured so that onLayout
     * can read their heights.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(error)
        autoMeasure(title)
        autoMeasure(desc)
        autoMeasure(tip)
        autoMeasure(reload)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Height of the whole column, margins included, used to center the block vertically.
        val measureHeight =
            getMeasureHeightWithMargins(error) +
            getMeasureHeightWithMargins(title) +
            getMeasureHeightWithMargins(desc) +
            getMeasureHeightWithMargins(reload) +
            getMeasureHeightWithMargins(tip)
        // For example, a 600px panel with a 400px column gives a topOffset of 100; a column taller
        // than the panel makes it negative and pushes the top above the panel's edge.
        val topOffset = (measuredHeight - measureHeight) / 2
        error.layout(
            toHorizontalCenter(error, this),
            topOffset
        )
        // Each later child starts at the previous child's bottom plus its own top margin, so the
        // layout order here sets the on-screen order: image, title, desc, tip, reload.
        title.layout(
            toHorizontalCenter(title, this),
            error.bottom + title.marginTop
        )
        desc.layout(
            toHorizontalCenter(desc, this),
            title.bottom + desc.marginTop
        )
        tip.layout(
            toHorizontalCenter(tip, this),
            desc.bottom + tip.marginTop
        )
        reload.layout(
            toHorizontalCenter(reload, this),
            tip.bottom + reload.marginTop
        )
    }

    /**
     * The task is reached through its type name rather than an instance owned by this view, so
     * this shutdown applies to whatever the task is running.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        WdPPTDownloadTask.shutdown()
    }

    init {
        error = AppCompatImageView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setImageResource(R.drawable.player_ic_ppt_error)
            addView(this)
        }
        title = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = getDp(30)
            }
            textSize = 18f
            setTextColor(Color.WHITE)
            includeFontPadding = false
            text = "课件获取异常"
            addView(this)
        }
        desc = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = getDp(10)
            }
            textSize = 14f
            setTextColor(Color.WHITE)
            includeFontPadding = false
            text = "请点击下方按钮重新获取"
            addView(this)
        }
        // Starts empty; a failed reload fills it with the formatted failure message.
        tip = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = getDp(10)
            }
            textSize = 14f
            setTextColor(Color.WHITE)
            includeFontPadding = false
            addView(this)
        }
        reload = AppCompatButton(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getDp(40)
            ).apply {
                topMargin = getDp(30)
            }
            setPadding(getDp(20), 0, getDp(20), 0)
            textSize = 16f
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.player_background_button_positive)
            setTextColor(Color.WHITE)
            includeFontPadding = false
            text = "获取课件"
            addView(this)
        }
        // Being clickable makes the panel consume touches instead of passing them to the views
        // beneath it.
        isClickable = true
        setBackgroundColor(
            ColorUtils.getColor(R.color.player_background_default)
        )
        // A tap anywhere on the panel dismisses it, debounced by DEBOUNCING_PLAYER_VALUE.
        ClickUtils.applySingleDebouncing(this, DEBOUNCING_PLAYER_VALUE) {
            displayUi(false)
        }
        // The panel hides as soon as reload is pressed; it comes back only through onFail below.
        ClickUtils.applySingleDebouncing(reload, DEBOUNCING_PLAYER_VALUE) {
            displayUi(false)
            if (mVideoView == null) {
                LogUtil.e(TAG, "VideoView is null")
                return@applySingleDebouncing
            }
            mVideoView?.run {
                ToastUtils.showShort(R.string.player_load_ppt)
                // The vid is read when the click happens; the second argument is true exactly when
                // the video is not playing locally.
                WdPPTDownloadTask.loadPPT(
                    currentVid,
                    !isLocalPlay,
                    object : VideoPPTDownloadListener {
                        // Progress is passed on without the vid check that the result callbacks
                        // apply.
                        override fun onProgress(progress: Int) {
                            mVideoPPTDownloadListener?.onProgress(progress)
                        }

                        // currentVid here is read from the video view when the callback runs, not
                        // when the click happened.
                        override fun onSuccess(vid: String?, ppt: PolyvPptInfo) {
                            // Ignore results for a video that is no longer playing
                            if (vid == null || vid != currentVid) {
                                return
                            }
                            ToastUtils.showShort(R.string.player_load_ppt_success)
                            mVideoPPTDownloadListener?.onSuccess(vid, ppt)
                        }

                        // Same stale-vid filter as onSuccess; a failure for the current video
                        // shows the panel again and formats tips and the reason code into
                        // player_load_ppt_fail.
                        override fun onFail(vid: String?, tips: String, reason: Int) {
                            if (vid == null || vid != currentVid) {
                                return
                            }
                            displayUi(true)

                            tip.text = context.getString(R.string.player_load_ppt_fail, tips, reason)
                            mVideoPPTDownloadListener?.onFail(vid, tips, reason)
                        }
                    }
                )
            }
        }
    }
}
