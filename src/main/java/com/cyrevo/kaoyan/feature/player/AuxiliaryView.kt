/*
 * Hosts the player's auxiliary layer: a Polyv auxiliary video view, its buffering progress bar, an
 * image cover, a play button and a countdown label, stacked inside this black container and each
 * starting out GONE. The show methods make the container visible along with the children they
 * need. They store the current ad in mADMatter, which the cover click and isPauseAdvert read
 * later. hide() sets every child and the container back to GONE. onMeasure and onLayout size and
 * place the five children by hand.
 */
package com.cyrevo.kaoyan.feature.player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginEnd
import androidx.core.view.marginTop
import coil.load
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView
import com.easefun.polyvsdk.vo.PolyvADMatterVO
import com.cyrevo.kaoyan.feature.player.listener.DEBOUNCING_PLAYER_VALUE
import com.cyrevo.kaoyan.feature.player.utils.PlayerUtils
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

/**
 * @desc 播放视频的辅助显示控件，包括广告视频、广告图片及缓冲指示
 */
class AuxiliaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {

    /** 辅助视频控件 */
    val auxiliaryView = PolyvAuxiliaryVideoView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        visibility = View.GONE
        // Added first, so it draws beneath the others; each later child stacks above the previous
        // one in declaration order.
        this@AuxiliaryView.addView(this)
    }

    /** 辅助缓冲进度条 */
    private val progress = ProgressBar(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        visibility = View.GONE
        // ProgressBar is not a ViewGroup, so this resolves to the enclosing AuxiliaryView's
        // addView.
        addView(this)
    }

    /** 封面图片 */
    private val cover = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        visibility = View.GONE
        addView(this)
    }

    /** 点击播放按钮 */
    private val play = AppCompatImageButton(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        setBackgroundResource(R.drawable.player_ic_preview_play)
        visibility = View.GONE
        addView(this)
    }

    /** 倒计时显示 */
    private val countDown = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // onLayout reads these margins back to position the label.
            marginEnd = 40.dp
            topMargin = 40.dp
        }
        setTextSize(16f)
        setTextColor(Color.WHITE)
        includeFontPadding = false
        visibility = View.GONE
        addView(this)
    }

    /** 当前广告信息 */
    private var mADMatter: PolyvADMatterVO? = null

    /** 点击按钮的回调 */
    private var mVideoAuxiliaryClickListener: (() -> Unit)? = null

    init {
        setBackgroundColor(Color.BLACK)

        // 设置缓冲指示控件
        auxiliaryView.setPlayerBufferingIndicator(progress)

        // 设置点击广告事件
        ClickUtils.applySingleDebouncing(cover, DEBOUNCING_PLAYER_VALUE) {
            // mADMatter is null when the cover was filled through the URL overload, so null is
            // passed in that case.
            PlayerUtils.openAdvertisement(context, mADMatter)
        }
        ClickUtils.applySingleDebouncing(play, DEBOUNCING_PLAYER_VALUE) {
            // The listener runs before hide(); after hide() every child and the container are
            // GONE.
            mVideoAuxiliaryClickListener?.invoke()
            hide()
        }
    }

    /**
     * 显示辅助视频
     */
    fun showAuxiliaryVideo() {
        // Only the countdown child and the container are made visible here; the label's text comes
        // later from showCountDown.
        countDown.visibility = View.VISIBLE
        display(true)
    }

    /**
     * 显示辅助图片
     */
    fun showAuxiliaryImage(adMatter: PolyvADMatterVO) {
        mADMatter = adMatter
        cover.visibility = View.VISIBLE
        mADMatter?.let {
            cover.load(it.matterUrl) {
                placeholder(R.drawable.player_ic_loading)
            }
            // The play button appears only for location "2", the same test isPauseAdvert uses; any
            // other value hides it.
            play.visibility = if ("2" == it.location) View.VISIBLE else View.GONE
        }
        display(true)
    }

    /**
     * 显示辅助图片
     */
    fun showAuxiliaryImage(url: String) {
        // Clearing the ad makes isPauseAdvert return false and leaves the play button's visibility
        // unchanged.
        mADMatter = null
        cover.visibility = View.VISIBLE
        cover.load(url) {
            placeholder(R.drawable.player_ic_loading)
        }
        display(true)
    }

    /**
     * 是否暂停广告类型
     */
    fun isPauseAdvert() = "2" == mADMatter?.location

    /**
     * 显示倒计时
     */
    fun showCountDown(num: Int) {
        countDown.visibility = View.VISIBLE
        // With num = 5, the player_auxiliary_tip format string receives 5 as its argument.
        countDown.text = StringUtils.getString(R.string.player_auxiliary_tip, num)
    }

    /**
     * 隐藏所有辅助视图
     */
    fun hide() {
        // Loops over every current child, not just the five fields, so anything else added to the
        // container is hidden too.
        for (i in 0 until childCount) {
            getChildAt(i).visibility = View.GONE
        }
        display(false)
    }

    private fun display(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The container's own size comes from super and is set again unchanged after the children
        // are measured.
        arrayOf(auxiliaryView, progress, cover, play, countDown).forEach {
            autoMeasure(it)
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The video and cover are placed at 0,0, the progress bar and play button through
        // toHorizontalCenter/toVerticalCenter, and the countdown at the 40dp margins set when it
        // was created.
        auxiliaryView.layout(0, 0)
        progress.layout(progress.toHorizontalCenter(this), progress.toVerticalCenter(this))
        cover.layout(0, 0)
        play.layout(play.toHorizontalCenter(this), play.toVerticalCenter(this))
        countDown.layout(countDown.marginEnd, countDown.marginTop, true)
    }

    fun setVideoAuxiliaryClickListener(listener: () -> Unit) {
        // Only one listener is held, so a later call replaces the earlier one.
        mVideoAuxiliaryClickListener = listener
    }

}
