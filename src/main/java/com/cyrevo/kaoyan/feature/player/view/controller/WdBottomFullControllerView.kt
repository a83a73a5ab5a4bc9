/*
 * A full-screen bottom control bar for a video player, built entirely in code. init creates the
 * child views (play/pause, elapsed and total time, seek bar, a hidden danmaku switch, quality,
 * speed and two PPT controls) and routes their clicks to nullable callbacks stored through the
 * setters at the end. onMeasure fixes the bar height and gives the seek bar whatever width is left
 * between the two time labels. onLayout puts the time labels and seek bar in a top row and the
 * buttons in a second row below it. The player should call disPlayTotalTime first so seekBar.max
 * is set, then feed displayTime and displayBufferProgress as playback advances.
 */
package com.cyrevo.kaoyan.feature.player.view.controller

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.easefun.polyvsdk.PolyvBitRate
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.listener.DEBOUNCING_PLAYER_VALUE
import com.cyrevo.kaoyan.feature.player.listener.SpeedType
import com.cyrevo.kaoyan.feature.player.listener.VideoSeekBarChangeListener
import com.cyrevo.kaoyan.feature.player.utils.PlayerUtils
import com.cyrevo.kaoyan.feature.player.utils.toVideoQualityName
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdBottomFullControllerView constructor(
    context: Context, attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {

    /**
     * 44 dp converted by getDp; used both as the square size of the icon buttons and as the height
     * of every label, so each row shares one height.
     */
    private val mButtonHeight = getDp(44)

    // 总时间
    private val total: AppCompatTextView

    // 进度
    private val progress: AppCompatTextView

    // 拖动条
    private val seekBar: AppCompatSeekBar

    // 暂停按钮
    private val action: AppCompatImageButton

    // 弹幕开关按钮
    private val danma: AppCompatImageButton

    // 质量按钮
    private val quality: AppCompatTextView

    // 倍速按钮
    private val speed: AppCompatTextView

    // PPT
    private val pptDir : AppCompatTextView
    private val ppt: AppCompatImageButton

    /**
     * The action button is marked selected while playback is paused, the inverse of this flag.
     */
    var videoPlaying: Boolean = false
        set(value) {
            action.isSelected = !value
            field = value
        }

    /**
     * SpeedType.D shows the generic speed label from resources; any other value shows its own
     * speed string.
     */
    var videoSpeed: SpeedType = SpeedType.D
        set(value) {
            speed.text =
                if (value == SpeedType.D) StringUtils.getString(R.string.player_button_speed) else value.speed
            field = value
        }

    /**
     * A null assignment is stored but leaves the label text unchanged. The initializer does not
     * run the setter, so the label's first text comes from PolyvBitRate.ziDongName in init.
     */
    var videoQuality: String? = PolyvBitRate.ziDong.toVideoQualityName()
        set(value) {
            if (value != null) quality.text = value
            field = value
        }

    /**
     * Both PPT controls toggle together; init creates them GONE, matching the false default.
     */
    var displayPPTAction = false
        set(value) {
            pptDir.visibility = if (value) View.VISIBLE else View.GONE
            ppt.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    var displayQuality: Boolean = true
        set(value) {
            quality.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    /**
     * The seek bar max is totalTime divided by 1000, but never below 1000, so short videos still
     * get fine steps: 300000 gives 300, raised to 1000; 3600000 gives 3600.
     */
    fun disPlayTotalTime(totalTime: Int) {
        total.text = PlayerUtils.formatTime(totalTime.toLong())
        val duration = totalTime / 1000
        seekBar.max = if (duration < 1000) 1000 else duration
    }

    /**
     * Progress is the position's share of totalTime scaled to seekBar.max, e.g. max 3600, position
     * 1800000, totalTime 3600000 gives 1800. A totalTime of zero or less resets progress to 0
     * instead of dividing by zero. The action button's selected flag is updated here directly,
     * without changing videoPlaying.
     */
    fun displayTime(position: Int, totalTime: Int, playing: Boolean) {
        val newPosition = position.toLong()
        progress.text = PlayerUtils.formatTime(newPosition)
        if (totalTime > 0) {
            // The 1L forces Long math; 3600 times a position of 3600000 is about 1.3e10, beyond
            // Int range.
            seekBar.progress = ((seekBar.max * 1L * newPosition) / totalTime).toInt()
            LogUtils.e("当前进度值为 ----->>>${seekBar.progress}")
        } else {
            seekBar.progress = 0
        }
        action.isSelected = !playing
    }

    fun displayBufferProgress(bufferPercent: Int) {
        // bufferPercent is treated as 0 to 100 and scaled to the seek bar range; 50 with max 1000
        // gives 500. Multiplying before dividing keeps precision in Int math.
        seekBar.secondaryProgress = bufferPercent * seekBar.max / 100
    }

    companion object {
        /**
         * Bar height in dp, forced in onMeasure regardless of the parent's height spec.
         */
        const val CONTROLLER_BOTTOM_HEIGHT = 95
    }

    init {

        // Its 14 dp start margin is read back in onLayout as its x offset.
        action = AppCompatImageButton(context).also { it ->
            it.layoutParams =
                LayoutParams(mButtonHeight, mButtonHeight).also { it.setMarginStart(getDp(14)) }
            it.setImageResource(R.drawable.player_btn_action)
            it.background = null
            addView(it)
        }

        progress = AppCompatTextView(context).also {
            it.layoutParams = LayoutParams(getDp(80), mButtonHeight)
            it.gravity = Gravity.CENTER
            it.isSingleLine = true
            it.textSize = 12f
            it.includeFontPadding = false
            it.text = "00:00"
            it.setTextColor(Color.WHITE)
            addView(it)
        }

        total = AppCompatTextView(context).also {
            it.layoutParams = LayoutParams(getDp(80), mButtonHeight)
            it.gravity = Gravity.CENTER
            it.isSingleLine = true
            it.textSize = 12f
            it.includeFontPadding = false
            it.text = "00:00"
            it.setTextColor(Color.WHITE)
            addView(it)
        }

        // Wrapping the context applies the WD_Player_Seekbar style to this bar; the progress and
        // thumb drawables are then set explicitly over it.
        seekBar = AppCompatSeekBar(
            ContextThemeWrapper(
                context,
                R.style.WD_Player_Seekbar
            )
        ).also {
            it.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            it.progressDrawable = ContextCompat.getDrawable(context, R.drawable.player_seek_progressbar)
            it.thumb = ContextCompat.getDrawable(context, R.drawable.player_seekbar_thumb)
            it.thumbOffset = 0
            addView(it)
        }

        // Starts hidden but is still measured and laid out to the right of the action button.
        danma = AppCompatImageButton(context).also {
            it.layoutParams =
                LayoutParams(mButtonHeight, mButtonHeight).also { it.setMarginStart(getDp(10)) }
            it.setImageResource(R.drawable.player_dm_switch)
            it.background = null
            it.visibility = View.GONE
            addView(it)
        }

        // The 14 dp end margin is the offset from the right edge used in onLayout.
        quality = AppCompatTextView(context).also {
            it.layoutParams =
                LayoutParams(
                    LayoutParams.WRAP_CONTENT, mButtonHeight
                ).also { i -> i.marginEnd = getDp(14) }
            it.setPadding(getDp(15), 0, getDp(15), 0)
            it.textSize = 14f
            it.includeFontPadding = false
            it.gravity = Gravity.CENTER
            it.text = PolyvBitRate.ziDongName
            it.setTextColor(Color.WHITE)
            addView(it)
        }

        speed = AppCompatTextView(context).also {
            it.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, mButtonHeight
            )
            it.setPadding(getDp(15), 0, getDp(15), 0)
            it.textSize = 14f
            it.includeFontPadding = false
            it.setText(R.string.player_button_speed)
            it.gravity = Gravity.CENTER
            it.setTextColor(Color.WHITE)
            addView(it)
        }

        pptDir = AppCompatTextView(context).also {
            it.layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT, mButtonHeight
            )
            it.setPadding(getDp(15), 0, getDp(15), 0)
            it.textSize = 13f
            it.includeFontPadding = false
            it.setText(R.string.player_button_ppt)
            it.gravity = Gravity.CENTER
            it.visibility = View.GONE
            it.setTextColor(Color.WHITE)
            addView(it)
        }

        ppt = AppCompatImageButton(context).also {
            it.layoutParams = LayoutParams(
                mButtonHeight, mButtonHeight
            )
            it.setImageResource(R.drawable.player_selector_ppt)
            it.background = null
            it.visibility = View.GONE
            addView(it)
        }

        // Being clickable, the bar consumes touches on its empty areas, so they do not fall
        // through to views beneath it.
        setBackgroundResource(R.drawable.player_background_controller_bottom)
        isClickable = true

        // Not debounced; each tap invokes the callback.
        action.setOnClickListener {
            mVideoActionClickListener?.invoke()
        }

        // Debounced with DEBOUNCING_PLAYER_VALUE, so repeated taps within that interval fire once.
        ClickUtils.applySingleDebouncing(speed, DEBOUNCING_PLAYER_VALUE) {
            mVideoSpeedDisplayListener?.invoke()
        }

        ClickUtils.applySingleDebouncing(quality, DEBOUNCING_PLAYER_VALUE) {
            mVideoQualityClickListener?.invoke()
        }

        ClickUtils.applySingleDebouncing(pptDir, DEBOUNCING_PLAYER_VALUE) {
            mVideoPPTListClickListener?.invoke()
        }

        ClickUtils.applySingleDebouncing(ppt, DEBOUNCING_PLAYER_VALUE) {
            // The PPT image button passes itself to the callback.
            mVideoPPTClickListener?.invoke(ppt)
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are forwarded, so the progress set by displayTime does not echo
                // back as a seek.
                if (!fromUser || seekBar == null) return
                mVideoSeekBarChangeListener?.onProgressChange(progress, seekBar.max)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // The selected flag marks a drag in progress; onStopTrackingTouch clears it.
                if (seekBar != null && !seekBar.isSelected) {
                    seekBar.isSelected = true
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    if (seekBar.isSelected) {
                        seekBar.isSelected = false
                    }
                    // The listener gets the SeekBar itself, so it can read the final progress when
                    // the drag ends.
                    mVideoSeekBarChangeListener?.onProgressChangeEnd(seekBar)
                }
            }

        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width stays as measured by super; height is forced to exactly CONTROLLER_BOTTOM_HEIGHT
        // dp.
        setMeasuredDimension(measuredWidth, getDp(CONTROLLER_BOTTOM_HEIGHT).toExactlyMeasureSpec())
        action.autoMeasure()
        danma.autoMeasure()
        quality.autoMeasure()
        speed.autoMeasure()
        progress.autoMeasure()
        total.autoMeasure()
        ppt.autoMeasure()
        pptDir.autoMeasure()

        // The seek bar takes the full width minus both time labels and its own margins, e.g. 1000
        // px minus two 200 px labels with no margins leaves 600 px. It is measured last because
        // this width depends on the labels.
        var seekBarWidth = measuredWidth - progress.getMeasureWidthWithMargins() - total.getMeasureWidthWithMargins()
        val progressBarMarginStart = seekBar.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(it) else 0
        }
        val progressBarMarginEnd = seekBar.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(it) else 0
        }
        seekBarWidth -= progressBarMarginStart
        seekBarWidth -= progressBarMarginEnd
        seekBar.measure(seekBarWidth.toExactlyMeasureSpec(), seekBar.defaultHeightMeasureSpec(this))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The labels sit at the top corners; the third argument, also used for quality, marks
        // views anchored to the right, as the leftward chain after quality shows.
        progress.layout(0, 0)
        total.layout(0, 0, true)

        val seekBarMarginStart = seekBar.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(it) else 0
        }
        // The top row starts at y 0 and is progress.bottom tall, so this offset centres the seek
        // bar vertically in that row.
        seekBar.layout(
            progress.right + seekBarMarginStart,
            (progress.bottom - seekBar.measuredHeight) / 2
        )

        val actionMarginStart = action.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(it) else 0
        }
        // The second row starts at progress.bottom, directly under the time labels.
        action.layout(actionMarginStart, progress.bottom)

        val danmaMarginStart = danma.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(it) else 0
        }
        danma.layout(action.right + danmaMarginStart, progress.bottom)

        val qualityMarginEnd = quality.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(it) else 0
        }
        // The end margin is passed as the offset from the right edge, with the true flag.
        quality.layout(qualityMarginEnd, progress.bottom, true)

        // speed, pptDir and ppt are chained leftward, each placed so its right edge meets the left
        // edge of the view placed before it.
        speed.layout(quality.left - speed.measuredWidth, progress.bottom)

        pptDir.layout(speed.left - pptDir.measuredWidth, progress.bottom)

        ppt.layout(pptDir.left - ppt.measuredWidth, progress.bottom)

    }

    /**
     * The callbacks stay null until their setters run; each invocation uses a safe call, so a tap
     * with no callback set does nothing.
     */
    private var mVideoActionClickListener: (() -> Unit)? = null

    private var mVideoSpeedDisplayListener: (() -> Unit)? = null

    private var mVideoQualityClickListener: (() -> Unit)? = null

    private var mVideoSeekBarChangeListener: VideoSeekBarChangeListener? = null

    private var mVideoPPTClickListener: ((View) -> Unit)? = null

    private var mVideoPPTListClickListener: (() -> Unit)? = null

    /**
     * 设置操作按钮点击事件回调
     */
    fun setVideoActionClickListener(actionClickListener: () -> Unit) {
        this.mVideoActionClickListener = actionClickListener
    }

    /**
     * 设置视频速度按钮点击事件回调
     */
    fun setVideoSpeedClickListener(speedListener: () -> Unit) {
        this.mVideoSpeedDisplayListener = speedListener
    }

    /**
     * 设置视频清晰度按钮点击事件回调
     */
    fun setVideoQualityClickListener(qualityListener: () -> Unit) {
        this.mVideoQualityClickListener = qualityListener
    }

    /**
     * 设置视频进度条改变监听
     */
    fun setVideoSeekBarChangeListener(changeListener: VideoSeekBarChangeListener) {
        this.mVideoSeekBarChangeListener = changeListener
    }

    /**
     * 设置PPT按钮回调事件
     */
    fun setVideoPPTClickListener(clickListener: (view: View) -> Unit) {
        this.mVideoPPTClickListener = clickListener
    }

    /**
     * 设置PPT字符按钮回调事件
     */
    fun setVideoPPTListClickListener(clickListener: () -> Unit) {
        this.mVideoPPTListClickListener = clickListener
    }
}
