package com.cyrevo.kaoyan.feature.player.view.ppt

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.easefun.polyvsdk.po.ppt.PolyvPptInfo
import com.easefun.polyvsdk.video.PolyvVideoView

/**
 * 悬浮在页面右上角的 PPT 小窗
 */
class WdPPTLayout(context: Context) : FrameLayout(context) {

    /** 小窗中的 PPT 画面 */
    class PPTView(private val view: WdPPTParentView) {
        val pptImage: Bitmap? get() = runCatching { view.getPPTImage() }.getOrNull()
    }

    var pptView: PPTView? = null
        private set
    private var mParentView: WdPPTParentView? = null
    private var mVideoView: PolyvVideoView? = null
    private var mUserHide = false
    private var mHasPPT = false

    val isDisplay: Boolean get() = visibility == View.VISIBLE

    /** 当前始终以小窗显示 */
    val isPPTInMinScreen: Boolean get() = isDisplay

    init {
        setBackgroundColor(Color.BLACK)
        visibility = View.GONE
    }

    fun bindView(videoView: PolyvVideoView, parentView: WdPPTParentView) {
        mVideoView = videoView
        mParentView = parentView
        pptView = PPTView(parentView)
    }

    fun setPPTCallback(vid: String?, hasPPT: Boolean, ppt: PolyvPptInfo?) {
        mHasPPT = hasPPT && ppt != null
        mVideoView?.let { mParentView?.setPPTCallback(it, vid, hasPPT, ppt) }
        visibility = if (mHasPPT && !mUserHide) View.VISIBLE else View.GONE
    }

    fun fromUserShow() {
        mUserHide = false
        if (mHasPPT) visibility = View.VISIBLE
    }

    fun fromUserHide() {
        mUserHide = true
        visibility = View.GONE
    }

    fun hide() {
        mHasPPT = false
        visibility = View.GONE
    }

    fun destroy() {
        mParentView?.destroy()
        (parent as? ViewGroup)?.removeView(this)
    }

    companion object {
        /**
         * 把 PPT 小窗加到页面内容区，找不到内容区时返回 null
         */
        fun addPPTLayoutInWindow(activity: Activity): WdPPTLayout? {
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return null
            val density = activity.resources.displayMetrics.density
            val layout = WdPPTLayout(activity)
            content.addView(layout, LayoutParams((160 * density).toInt(), (90 * density).toInt(), Gravity.TOP or Gravity.END))
            return layout
        }
    }
}
