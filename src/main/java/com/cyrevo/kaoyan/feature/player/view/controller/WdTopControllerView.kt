/*
 * Draws the player's top control bar over a background drawable, with a back button and a marquee
 * title on the left and an optional share button and a settings button on the right. The host
 * wires behaviour through setVideoFinishClickListener and setVideoRatioClickListener, which the
 * debounced back and settings taps invoke. onMeasure sizes the buttons first and gives the title
 * the width that remains. onLayout places back before title and setting before share, because each
 * later view is placed from the earlier one's edge.
 */
package com.cyrevo.kaoyan.feature.player.view.controller

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.blankj.utilcode.util.ClickUtils
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.listener.DEBOUNCING_PLAYER_VALUE
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

@SuppressLint("ViewConstructor")
class WdTopControllerView constructor(
    context: Context, attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {

    companion object {
        const val CONTROLLER_TOP_HEIGHT = 70
    }

    private val mButtonHeight = 44.dp
    private val back = AppCompatImageButton(context).apply {

        layoutParams = LayoutParams(
            mButtonHeight, mButtonHeight
        ).apply {
            marginStart = 14.dp
        }

        setImageResource(R.drawable.player_ic_back)
        background = null
        addView(this)
    }

    private val title = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(
            mButtonHeight, mButtonHeight
        )

        gravity = Gravity.CENTER_VERTICAL
        includeFontPadding = false
        isSingleLine = true
        // Marquee scrolling in a TextView runs only while the view is focused or selected, hence
        // the focus flags below; a repeat limit of -1 keeps it scrolling without end.
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        textSize = 18F
        isFocusable = true
        isFocusableInTouchMode = true
        setTextColor(Color.WHITE)
        addView(this)
    }

    /**
     * The initial true is stored without running the setter, so the settings button starts visible
     * as created; later assignments switch it between VISIBLE and GONE.
     */
    var displaySetting = true
        set(value) {
            setting.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    private val share = AppCompatImageButton(context).apply {

        layoutParams = LayoutParams(
            mButtonHeight, mButtonHeight
        ).apply {
            marginEnd = 10.dp
        }

        setImageResource(R.drawable.player_ic_share)
        background = null
        // Starts GONE and gets no click handler in this class; onMeasure still subtracts its width
        // with margins from the title's space.
        visibility = View.GONE
        addView(this)
    }

    private val setting = AppCompatImageButton(context).apply {

        layoutParams = LayoutParams(
            mButtonHeight, mButtonHeight
        ).apply {
            marginEnd = 14.dp
        }

        setImageResource(R.drawable.player_ic_setting)
        background = null
        addView(this)
    }

    private var mVideoFinishClickListener: (() -> Unit)? = null

    init {

        // 设置顶部背景
        setBackgroundResource(R.drawable.player_background_controller_top)

        // The listener is read at tap time, so it may be set after construction; with none set the
        // tap does nothing, and repeat taps within DEBOUNCING_PLAYER_VALUE are dropped.
        ClickUtils.applySingleDebouncing(back, DEBOUNCING_PLAYER_VALUE) {
            mVideoFinishClickListener?.invoke()
        }

        ClickUtils.applySingleDebouncing(setting, DEBOUNCING_PLAYER_VALUE) {
            mVideoRatioClickListener?.invoke()
        }

    }

    /**
     * 设置标题
     */
    fun setTitle(title: String?) {
        this.title.text = title
    }

    /**
     * 设置返回事件监听
     */
    fun setVideoFinishClickListener(finishListener: () -> Unit) {
        mVideoFinishClickListener = finishListener
    }

    private var mVideoRatioClickListener: (() -> Unit)? = null

    /**
     * 设置比例设置事件监听
     */
    fun setVideoRatioClickListener(ratioClickListener: () -> Unit) {
        mVideoRatioClickListener = ratioClickListener
    }

    /**
     * Keeps the width from super but takes the height from CONTROLLER_TOP_HEIGHT, then measures
     * the buttons before the title, whose exact width is the bar width minus each button's width
     * with margins; a 1000 px bar with buttons taking 160, 0 and 150 px leaves the title 690 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 测量自身
        setMeasuredDimension(
            measuredWidth, CONTROLLER_TOP_HEIGHT.dp.toExactlyMeasureSpec()
        )

        // 测量返回按钮
        back.autoMeasure()

        // 测量分享按钮
        share.autoMeasure()

        // 测量设置按钮
        setting.autoMeasure()

        // 测量标题的最终宽度
        val finalWidth = measuredWidth - back.measureWidthWithMargins - share.measureWidthWithMargins - setting.measureWidthWithMargins

        // 测量标题
        title.measure(
            finalWidth.toExactlyMeasureSpec(), title.defaultHeightMeasureSpec(this)
        )

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        // Every child is bottom-aligned: each starts mButtonHeight above the bar's bottom, so any
        // extra bar height stays above them.
        val buttonTop = measuredHeight - mButtonHeight

        layout(
            back, back.marginStart, buttonTop
        )

        layout(
            title, back.right, buttonTop
        )

        // Setting gets its end margin with isRight = true, while back gets its start margin as a
        // plain left offset.
        layout(
            setting, setting.marginEnd, buttonTop, isRight = true
        )

        // Share's left is computed from setting.left, so setting must be laid out first; share's
        // right edge then falls its own marginEnd short of the settings button.
        layout(
            share, setting.left - share.measuredWidth - share.marginEnd, buttonTop
        )
    }

}
