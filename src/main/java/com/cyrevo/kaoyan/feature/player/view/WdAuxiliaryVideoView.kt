/*
 * Stacks a Polyv auxiliary video view that fills this group with a centred progress spinner, and
 * hands the spinner to that view as its buffering indicator. hide() hides the auxiliary video, the
 * spinner and the container, while show() only makes the container visible again.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdAuxiliaryVideoView(context: Context, attrs: AttributeSet? = null) :
    PlayerViewGroup(context, attrs) {

    val auxiliaryView: PolyvAuxiliaryVideoView
    private val progress: ProgressBar

    init {
        auxiliaryView = PolyvAuxiliaryVideoView(context).apply {
            layoutParams = LayoutParams(-1, -1)
            // The qualified receiver is needed because inside apply the bare this is the video
            // view itself; -1 is MATCH_PARENT.
            this@WdAuxiliaryVideoView.addView(this)
        }
        progress = ProgressBar(context).apply {
            layoutParams = LayoutParams(-2, -2)
            visibility = View.GONE
            // ProgressBar is not a ViewGroup, so this addView resolves to the enclosing group; -2
            // is WRAP_CONTENT.
            addView(this)
        }
        auxiliaryView.setPlayerBufferingIndicator(progress)
    }

    fun hide() {
        auxiliaryView.hide()
        progress.visibility = View.GONE
        visibility = View.GONE
    }

    fun show() {
        // Does not restart the auxiliary video or touch the spinner, so playback must be driven
        // separately.
        visibility = View.VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(auxiliaryView)
        autoMeasure(progress)
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(auxiliaryView, 0, 0)
        layout(progress, progress.toHorizontalCenter(this), progress.toVerticalCenter(this))
    }
}
