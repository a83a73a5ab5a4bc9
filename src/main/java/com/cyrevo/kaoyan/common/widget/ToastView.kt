/*
 * Wraps one styled text view used for toast messages, and sizes itself to exactly that text view.
 * The text is black, 14sp and centred, with 12dp padding on bg_toast, and it wraps once the view
 * reaches 300dp wide.
 */
package com.cyrevo.kaoyan.common.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatTextView
import com.cyrevo.kaoyan.common.R

/**
 * Toast 内容显示的控件
 */
class ToastView(context: Context) : LayoutViewGroup(context) {

    /** 消息内容 */
    val message: AppCompatTextView = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        // maxWidth counts the padding, so the text itself wraps at 300dp minus 24dp.
        maxWidth = 300.dp
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        val padding = 12.dp
        textSize = 14f
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.bg_toast)
        addView(this)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        autoMeasure(message)

        // The container takes the message's size, not the size the parent offered in the specs
        // passed to super.
        setMeasuredDimension(message.measuredWidth, message.measuredHeight)

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The message is placed at top 0, with its left edge taken from toHorizontalCenter against
        // this container.
        layout(message, message.toHorizontalCenter(this), 0)
    }
}
