/*
 * Builds the continue-playback prompt, with a title above a row holding a cancel button on the
 * left and a continue button on the right, on a dialog background. Both buttons report through one
 * listener, passing a Boolean for which was tapped and DialogType.CONTINUE as the source. The
 * listener is read at tap time, so a tap before setVideoDialogClickListener does nothing.
 * onMeasure fixes the width and stacks the title and the button row to get the height, and
 * onLayout splits the row around the horizontal centre.
 */
package com.cyrevo.kaoyan.feature.player.view.dialog

import android.annotation.SuppressLint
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

@SuppressLint("ViewConstructor")
class WdContinueView constructor(
    context: Context, attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {

    private val title = AppCompatTextView(context).apply {

        layoutParams = PlayerViewGroup.LayoutParams(
            WRAP_CONTENT, WRAP_CONTENT
        ).apply {
            topMargin = 36.dp
        }

        textSize = 16F
        setTextColor(ColorUtils.getColor(R.color.player_text_title))
        includeFontPadding = false
        setText(R.string.player_play_to_continue)
        addView(this)
    }

    private val positiveButton = AppCompatTextView(context).apply {

        layoutParams = PlayerViewGroup.LayoutParams(
            117.dp, 40.dp
        ).apply {
            topMargin = 26.dp
            // This margin matters only through the height sum in onMeasure, where it becomes the
            // space under the button row.
            bottomMargin = 30.dp
            marginStart = 5.dp
        }

        textSize = 16F
        setTextColor(Color.WHITE)
        includeFontPadding = false
        gravity = Gravity.CENTER
        setText(R.string.player_button_continue)
        setBackgroundResource(R.drawable.player_background_button_positive)
        addView(this)
    }

    private val negativeButton = AppCompatTextView(context).apply {

        layoutParams = PlayerViewGroup.LayoutParams(
            117.dp, 40.dp
        ).apply {
            // No vertical margins here: onLayout gives this button positiveButton's top, so the
            // row's vertical spacing comes from the positive button alone.
            marginEnd = 5.dp
        }

        textSize = 16F
        gravity = Gravity.CENTER
        setTextColor(ColorUtils.getColor(R.color.player_theme))
        includeFontPadding = false
        setText(R.string.player_button_cancel)
        setBackgroundResource(R.drawable.player_background_button_negative)
        addView(this)
    }

    private var mClickListener: ((isPositive: Boolean, type: DialogType) -> Unit)? = null

    init {
        setBackgroundResource(R.drawable.player_background_dialog)

        negativeButton.setOnClickListener {
            mClickListener?.invoke(false, DialogType.CONTINUE)
        }

        positiveButton.setOnClickListener {
            mClickListener?.invoke(true, DialogType.CONTINUE)
        }

    }


    /**
     * 视频连续播放
     */
    fun setVideoDialogClickListener(clickListener: (isPositive: Boolean, type: DialogType) -> Unit) {
        mClickListener = clickListener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 计算标题
        title.autoMeasure()
        positiveButton.autoMeasure()
        negativeButton.autoMeasure()

        // 设置宽高
        val width = 370.dp
        // Only the positive button's height is added, because both buttons share one row and have
        // the same height; adding the negative one would count the row twice.
        val height = title.measureHeightWithMargins + positiveButton.measureHeightWithMargins

        setMeasuredDimension(width, height.toExactlyMeasureSpec())

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The row splits at this centre: the positive button begins marginStart to its right and
        // the negative one ends marginEnd to its left, leaving a gap equal to both margins
        // combined.
        val centerX = (measuredWidth / 2)

        layout(
            title, title.toHorizontalCenter(this), title.marginTop
        )

        layout(
            positiveButton, centerX + positiveButton.marginStart, title.bottom + positiveButton.marginTop
        )

        // Uses positiveButton.top, so the positive button must be laid out first for the two
        // buttons to line up.
        layout(
            negativeButton, centerX - negativeButton.marginEnd - negativeButton.measuredWidth, positiveButton.top
        )

    }

}
