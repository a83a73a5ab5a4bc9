/*
 * Builds a black bottom control bar for a player from an action button, a seek bar, a time label
 * and a full-screen button. onMeasure sizes the two buttons and the label on their own, then gives
 * the seek bar exactly the width they leave. onLayout places the action button and seek bar from
 * the left edge and the full-screen button and label from the right. The label's position reads
 * full.left, so full is laid out before it.
 */
package com.cyrevo.kaoyan.feature.player.view.controller

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdBottomControllerView(
    context: Context, attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {

    init {
        setBackgroundColor(Color.BLACK)
    }

    private val action = appCompatImageButton {
        layoutParams(dp(44), ViewGroup.LayoutParams.MATCH_PARENT) {}
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageResource(R.drawable.player_btn_action)
        background = null
    }

    private val time = appCompatTextView {
        layoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER_VERTICAL
        isSingleLine = true
        textSize = 13f
        includeFontPadding = false
        text = "00:00/14:00"
        setTextColor(Color.WHITE)
    }

    private val seekBar = assembleSeekBar {
        val param = layoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, dp(3)
        )
        param.marginStart = dp(10)
        param.marginEnd = dp(10)
        background = null
    }

    private val full = appCompatImageButton {
        layoutParams(dp(44), ViewGroup.LayoutParams.MATCH_PARENT) {}
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageResource(R.drawable.player_btn_full)
        background = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure runs first so that measuredWidth holds this bar's width before the seek
        // bar's share is subtracted from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        action.autoMeasure()
        time.autoMeasure()
        full.autoMeasure()
        // The seek bar takes whatever width the buttons and the time label leave over
        val seekBarWidth = measuredWidth - action.measureWidthWithMargins -
                time.measureWidthWithMargins -
                full.measureWidthWithMargins -
                seekBar.marginStart -
                seekBar.marginEnd
        // For example, a 360px bar with 44px buttons, an 80px label and 10px seek bar margins
        // gives 360-44-80-44-10-10 = 172px, passed as an exact spec.
        seekBar.measure(
            seekBarWidth.toExactlyMeasureSpec(),
            seekBar.defaultHeightMeasureSpec(this)
        )
        setMeasuredDimension(measuredWidth, dp(44).toExactlyMeasureSpec())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        action.layout(0, 0)
        // The seek bar starts one start margin past the action button's right edge and is centred
        // vertically in the bar.
        seekBar.layout(action.right + seekBar.marginStart, seekBar.toVerticalCenter(this))
        full.layout(0, 0, originIsRight = true)
        // The label sits flush against the full-screen button's left edge, so this call must come
        // after full is laid out.
        time.layout(full.left - time.measuredWidth, 0)
    }
}
