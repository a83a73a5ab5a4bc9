/*
 * Builds a fixed-width prompt card with a title and a row of two buttons, and forwards presses to
 * one callback tagged DialogType.STORAGE. Children are created and attached in their property
 * initializers, and init then wires both clicks to the stored callback. The card is 370 dp wide,
 * and its height is the title plus the button row with their margins. The button row is centred on
 * the card's midline below the title.
 */
package com.cyrevo.kaoyan.feature.player.view.dialog

import android.content.Context
import android.graphics.Color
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

internal class WdStorageView constructor(context: Context, attrs: AttributeSet? = null) :
    PlayerViewGroup(context, attrs) {

    private val title =
        AppCompatTextView(context).apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topMargin = getDp(36)
            }
            textSize = 16F
            setTextColor(
                ColorUtils.getColor(R.color.player_text_title)
            )
            includeFontPadding = false
            setText(R.string.player_storage_tip)
            addView(this)
        }

    private val positiveButton =
        AppCompatTextView(context).apply {
            // Only this button has vertical margins, so it sets the gap under the title and the
            // card's bottom padding. Its 5 dp start margin plus the negative button's 5 dp end
            // margin give a 10 dp gap at the centre.
            layoutParams = LayoutParams(getDp(117), getDp(40)).apply {
                topMargin = getDp(26)
                bottomMargin = getDp(30)
                marginStart = getDp(5)
            }
            textSize = 16F
            setTextColor(Color.WHITE)
            includeFontPadding = false
            gravity = Gravity.CENTER
            setText(R.string.player_button_permission)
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
     * Stays null until setVideoDialogClickListener runs, and clicks before then do nothing.
     */
    private var mClickListener: ((checked: Boolean, type: DialogType) -> Unit)? = null

    /**
     * Each call replaces the previous callback. The first argument is true from the positive
     * button and false from the negative one.
     */
    fun setVideoDialogClickListener(clickListener: (cancel: Boolean, type: DialogType) -> Unit) {
        mClickListener = clickListener
    }

    /**
     * Runs after the property initializers above, so both buttons exist when their listeners are
     * attached.
     */
    init {
        setBackgroundResource(R.drawable.player_background_dialog)
        negativeButton.setOnClickListener {
            mClickListener?.invoke(false, DialogType.STORAGE)
        }
        positiveButton.setOnClickListener {
            mClickListener?.invoke(true, DialogType.STORAGE)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(title)
        autoMeasure(positiveButton)
        autoMeasure(negativeButton)
        val width = getDp(370)
        // Stacked height: 36 dp + title + 26 dp + 40 dp + 30 dp. The negative button sits on the
        // same row and is not added.
        val height = run{
            getMeasureHeightWithMargins(title) +
            getMeasureHeightWithMargins(positiveButton)
        }
        setMeasuredDimension(width, toExactlyMeasureSpec(height))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(
            title, toHorizontalCenter(title, this),
            top =  title.marginTop
        )
        // The midline of the 370 dp card is at 185 dp, so the positive button spans 190–307 dp and
        // the negative button spans 63–180 dp.
        layout(
            v = positiveButton,
            left = measuredWidth / 2 + positiveButton.marginStart,
            top = title.bottom + positiveButton.marginTop
        )
        // The top is copied from positiveButton, so this call must come after the positive button
        // is laid out.
        layout(
            v = negativeButton,
            left = measuredWidth / 2 - negativeButton.marginEnd - negativeButton.measuredWidth,
            top = positiveButton.top
        )
    }
}
