/*
 * Shows a list of slide pages over the player and jumps playback to a page's time when the page is
 * tapped. setPPTCallback feeds the list: it fills the adapter with the slide pages, switches to a
 * bound error view when slides are expected but missing, and stores the video view that tap
 * handling uses. A flag set there decides whether showLayout reveals the list or the error view.
 * Measuring forces a fixed width and keeps the parent-given height for the single RecyclerView
 * child.
 */
package com.cyrevo.kaoyan.feature.player.view.ppt

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.easefun.polyvsdk.po.ppt.PolyvPptInfo
import com.easefun.polyvsdk.video.PolyvVideoView
import com.cyrevo.kaoyan.feature.player.adapter.PlayerItemDecoration
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

/**
 * 图片列表View
 */
class WdPPTListView(context: Context, attrs: AttributeSet? = null) :
    PlayerViewGroup(context, attrs) {
    private val mWdPPTAdapter = WdPPTAdapter()
    /**
     * The RecyclerView adds itself as the only child during construction, so onLayout and
     * onMeasure only need to handle this one view.
     */
    private val list: RecyclerView = RecyclerView(context).apply {
        overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(PlayerItemDecoration(getDp(15)))
        adapter = mWdPPTAdapter
        this@WdPPTListView.addView(this)
    }
    private var mVideoView: PolyvVideoView? = null
    private var mPPTErrorView: WdPPTErrorView? = null
    /**
     * True when slides were expected but none arrived; it stays set until the next setPPTCallback
     * call, and showLayout reads it.
     */
    private var mPPTError = false

    init {
        setBackgroundColor(Color.BLACK)
        alpha = 0.8f
        mWdPPTAdapter.setOnItemClickListener { _, _, position ->
            val item = mWdPPTAdapter.getItem(position)
            // Taps do nothing until setPPTCallback has stored a video view, and nothing while it
            // is not in a playback state or has no current vid.
            mVideoView?.run {
                if (isInPlaybackState && currentVid != null) {
                    // Turns the page's seconds into milliseconds and clamps the result to
                    // 0..duration, e.g. sec 90 with a duration of 60000 gives 60000, and a
                    // negative sec gives 0.
                    val seekPosition = duration.coerceAtMost(0.coerceAtLeast(item.sec * 1000))
                    // The seek is skipped if an attached media controller refuses dragging to that
                    // position.
                    if (mediaController == null || mediaController.canDragSeek(seekPosition)) {
                        seekTo(seekPosition)
                        // A finished video is started again so the jump actually plays.
                        if (isCompletedState) {
                            start()
                        }
                        // The list closes itself only after a successful jump.
                        this@WdPPTListView.visibility = View.GONE
                    }
                }
            }
        }
    }

    fun bindPPTErrorLayout(pptErrorView: WdPPTErrorView) {
        mPPTErrorView = pptErrorView
    }

    fun setPPTCallback(videoView: PolyvVideoView, hasPPT: Boolean, ppt: PolyvPptInfo?) {
        mPPTErrorView?.setPPTCallback(videoView, hasPPT, ppt)
        if (hasPPT) {
            // An error only counts when slides are expected (hasPPT) but ppt is null; pausing
            // keeps the video from running past missing slides.
            mPPTError = ppt == null
            if (mPPTError) {
                mPPTErrorView?.show()
                if (videoView.isPlaying) {
                    videoView.pause()
                }
                list.visibility = View.GONE
                mWdPPTAdapter.setList(null)
            } else {
                mPPTErrorView?.hide()
                list.visibility = View.VISIBLE
                if (null != ppt) {
                    mWdPPTAdapter.setList(ppt.pages)
                }
            }
        } else {
            displayUi(false)
            mWdPPTAdapter.setList(null)
        }
        // Stored last, after the UI has been updated, so later taps seek on this view.
        mVideoView = videoView
    }

    fun showLayout() {
        // The list is shown unless there is a slide error and an error view is bound; in that case
        // only the error view is shown.
        if (!mPPTError || null == mPPTErrorView) {
            displayUi(true)
        } else {
            mPPTErrorView?.show()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width is fixed at getDp(320) whatever the parent asks for, and the height is kept
        // from super.onMeasure.
        setMeasuredDimension(getDp(320).toExactlyMeasureSpec(), measuredHeight)
        autoMeasure(list)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(list, 0, 0, false)
    }

    private fun displayUi(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        setVisibility(visibility)
    }

    /**
     * 显示列表
     */
    fun show() {
        displayUi(true)
    }

    /**
     * Reflects this view's own visibility, which show, hide and displayUi set.
     */
    val isShow: Boolean
        get() = visibility == View.VISIBLE

    /**
     * 隐藏列表
     */
    fun hide() {
        displayUi(false)
    }

}
