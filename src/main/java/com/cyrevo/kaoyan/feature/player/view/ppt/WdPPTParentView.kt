/*
 * Wraps a single WdPPTView in a FrameLayout. The slide view is created and added as a child when
 * the frame is built, and every public method simply forwards to it: slide callbacks, loading
 * progress, the current slide image and teardown.
 */
package com.cyrevo.kaoyan.feature.player.view.ppt

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout

import com.easefun.polyvsdk.po.ppt.PolyvPptInfo
import com.easefun.polyvsdk.video.PolyvVideoView

class WdPPTParentView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Created once and owned by this frame; destroy passes cleanup on to it.
     */
    private val pptView: WdPPTView = WdPPTView(context).also { addView(it) }

    fun getPPTImage(): Bitmap? = pptView.getPPTImage()

    fun setLoadingProgress(progress: Int) {
        pptView.setLoadingProgress(progress)
    }

    fun setPPTCallback(
        videoView: PolyvVideoView, vid: String?, hasPPT: Boolean, ppt: PolyvPptInfo?
    ) = pptView.setPPTCallback(videoView, vid, hasPPT, ppt)

    fun destroy() {
        pptView.destroy()
    }
}
