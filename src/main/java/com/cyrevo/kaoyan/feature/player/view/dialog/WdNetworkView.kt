/*
 * Builds a fixed-width prompt card with a bold title, a message and a row of two buttons, and
 * reports which button was pressed through one callback tagged DialogType.NETWORK. Each child is
 * created and attached in its own property initializer, before init wires the clicks. onMeasure
 * sizes the buttons first, fits the message to their combined width and sums the vertical stack.
 * onLayout then places title, message and button row top-down, each below the one above.
 */
package com.cyrevo.kaoyan.feature.player.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import com.blankj.utilcode.util.ColorUtils
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.listener.DialogType
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

internal class WdNetworkView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {

    private val title =
        AppCompatTextView(context).apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topMargin = getDp(22)
            }
            textSize = 18F
            setTextColor(
                ColorUtils.getColor(R.color.player_text_title)
            )
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            includeFontPadding = false
            setText(R.string.player_tip)
            addView(this)
        }

    private val message =
        AppCompatTextView(context).apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topMargin = getDp(16)
            }
            textSize = 16F
            setTextColor(
                ColorUtils.getColor(R.color.player_text_title)
            )
            includeFontPadding = false // 取消上下padding
            setText(R.string.player_network_change)
            addView(this)
        }

    private val positiveButton =
        AppCompatTextView(context).apply {
            // Both buttons are 117 × 40 dp. Only this one carries the row's top and bottom
            // margins, so it alone sets the row's share of the card height.
            layoutParams = LayoutParams(getDp(117), getDp(40)).apply {
                topMargin = getDp(21)
                bottomMargin = getDp(25)
                // This 5 dp start margin, mirrored by the negative button's 5 dp end margin,
                // leaves a 10 dp gap centred on the card's midline.
                marginStart = getDp(5)
            }
            textSize = 16F
            setTextColor(Color.WHITE)
            includeFontPadding = false
            gravity = Gravity.CENTER
            setText(R.string.player_button_continue)
            setBackgroundResource(R.drawable.player_background_button_positive)
            addView(this)
        }

    private val negativeButton =
        AppCompatTextView(context).apply {
            layoutParams = LayoutParams(getDp(117), getDp(40)).apply {
                marginEnd = getDp(5)
            }
            textSize = 16F
            gravity = Gravity.CENTER
            setTextColor(
                ColorUtils.getColor(R.color.player_theme)
            )
            includeFontPadding = false
            setText(R.string.player_button_cancel)
            setBackgroundResource(R.drawable.player_background_button_negative)
            addView(this)
        }

    /**
     * Null until setVideoDialogClickListener is called, so earlier clicks are ignored by the ?.
     * calls.
     */
    private var mVideoDialogClickListener: ((cancel: Boolean, type: DialogType) -> Unit)? = null

    init {
        setBackgroundResource(R.drawable.player_background_dialog)
        // The negative button reports false and the positive button true, both with NETWORK, so
        // one callback can tell the dialogs apart.
        negativeButton.setOnClickListener {
            mVideoDialogClickListener?.invoke(false, DialogType.NETWORK)
        }
        positiveButton.setOnClickListener {
            mVideoDialogClickListener?.invoke(true, DialogType.NETWORK)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The buttons are measured before the message because the message's width is taken from
        // their measured widths.
        autoMeasure(title)
        autoMeasure(positiveButton)
        autoMeasure(negativeButton)
        // The message width is pinned to both button widths added together (117 + 117 = 234 dp),
        // so long text wraps within the span of the button row.
        message.measure(
            toExactlyMeasureSpec(positiveButton.measuredWidth + negativeButton.measuredWidth),
            defaultHeightMeasureSpec(message, this)
        )
        val width = getDp(370)
        // Stacked height: 22 dp + title + 16 dp + message + 21 dp + 40 dp + 25 dp. The negative
        // button shares the row and is not counted.
        val height = run {
            getMeasureHeightWithMargins(title) +
                    getMeasureHeightWithMargins(message) +
                    getMeasureHeightWithMargins(positiveButton)
        }
        setMeasuredDimension(width, toExactlyMeasureSpec(height))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(
            title, toHorizontalCenter(title, this),
            top = title.marginTop
        )
        layout(
            message, toHorizontalCenter(message, this),
            top = title.bottom + message.marginTop
        )
        // With a 370 dp card the midline is at 185 dp, so this button spans 190–307 dp and the
        // negative button spans 63–180 dp.
        layout(
            v = positiveButton,
            left = measuredWidth / 2 + positiveButton.marginStart,
            top = message.bottom + positiveButton.marginTop
        )
        // This call must stay after the positive button's layout, because its top is copied from
        // positiveButton.top.
        layout(
            v = negativeButton,
            left = measuredWidth / 2 - negativeButton.marginEnd - negativeButton.measuredWidth,
            top = positiveButton.top
        )
    }

    fun setVideoDialogClickListener(clickListener: (cancel: Boolean, type: DialogType) -> Unit) {
        mVideoDialogClickListener = clickListener
    }
}
