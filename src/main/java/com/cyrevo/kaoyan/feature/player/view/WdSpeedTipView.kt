/*
 * Shows a hint made of an icon followed by a text label, sized to wrap its two children. show
 * makes it visible and starts the icon's frame animation when its drawable is an
 * AnimationDrawable; hide only sets it to GONE. onMeasure adds the children's widths and takes the
 * icon's height. onLayout places the icon first and then the text just after it, both vertically
 * centered.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginStart
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdSpeedTipView(
    context: Context,
    attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {

    private val icon = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // The top and bottom margins also set this view's height, because onMeasure uses only
            // the icon's height with margins.
            marginStart = getDp(20)
            topMargin = getDp(6)
            bottomMargin = getDp(6)
        }
        setImageResource(R.drawable.player_touch_speed)
        addView(this)
    }

    private val tip = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = getDp(8)
            marginEnd = getDp(20)
        }
        textSize = 16F
        setTextColor(0xFFFFFFFF.toInt())
        includeFontPadding = false
        setText(R.string.player_speed_to_play)
        addView(this)
    }

    init {
        setBackgroundResource(R.drawable.player_tip)
    }

    /**
     * The flag is inverted relative to the public names: show passes false and hide passes true.
     */
    private fun display(gone: Boolean) {
        visibility = if (gone) View.GONE else View.VISIBLE
        if (!gone) {
            (icon.drawable as? AnimationDrawable)?.start()
        }
    }

    fun show() {
        display(false)
    }

    fun hide() {
        display(true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(icon)
        autoMeasure(tip)
        // Adds each child's width including its margins. For example, an icon of 40 with a 60
        // start margin and a tip of 200 with margins of 24 and 60 give 384 px. The tip's height
        // plays no part.
        val width = icon.getMeasureWidthWithMargins() +
                tip.getMeasureWidthWithMargins()
        val height = icon.getMeasureHeightWithMargins()
        setMeasuredDimension(
            width.toExactlyMeasureSpec(),
            height.toExactlyMeasureSpec()
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        icon.layout(
            icon.marginStart,
            icon.toVerticalCenter(this)
        )
        // Has to follow the icon's layout, since it reads icon.right to place the text after the
        // icon.
        tip.layout(
            icon.right + tip.marginStart,
            tip.toVerticalCenter(this)
        )
    }

}
