/*
 * Shows a lock button and a screenshot button in a column at the start edge of the player and
 * reports their clicks to the host. Clicks are debounced and passed to callbacks the host sets;
 * until a callback is set, a click does nothing. The host sets state through videoLock, which is
 * copied into the lock button's selected state, and through displayMenu, which sets visibility.
 * onLayout reads videoLock: when locked, only the lock button is placed, centred vertically;
 * otherwise the two buttons are stacked as a centred pair.
 */
package com.cyrevo.kaoyan.feature.player.view.controller

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import com.blankj.utilcode.util.ClickUtils
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.listener.DEBOUNCING_PLAYER_VALUE
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

/**
 * 视频锁屏显示控制器
 */
class WdCenterControllerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {

    /** 锁屏按钮 */
    private val lock = AppCompatImageButton(context).apply {
        // Both buttons are 44 dp squares; the lock button's start margin also sets the left edge
        // of the screenshot button in onLayout.
        layoutParams = LayoutParams(getDp(44), getDp(44)).apply {
            marginStart = getDp(12)
        }
        setImageResource(R.drawable.player_btn_lock)
        setBackgroundResource(R.drawable.player_tip_button)
        addView(this)
    }

    /** 截屏按钮 */
    private val shot = AppCompatImageButton(context).apply {
        layoutParams = LayoutParams(getDp(44), getDp(44)).apply {
            topMargin = getDp(20)
        }
        setImageResource(R.drawable.player_ic_shot)
        setBackgroundResource(R.drawable.player_tip_button)
        addView(this)
    }

    /**
     * 当前是否为视频锁屏
     */
    var videoLock: Boolean = lock.isSelected
        set(value) {
            // Keeping the button's selected state in step lets its drawable show whether the video
            // is locked.
            lock.isSelected = value
            field = value
        }

    private var mVideoLockClickListener: (() -> Unit)? = null
    private var mVideoShotClickListener: (() -> Unit)? = null

    init {
        // Single debouncing drops repeated taps within the DEBOUNCING_PLAYER_VALUE window.
        ClickUtils.applySingleDebouncing(lock, DEBOUNCING_PLAYER_VALUE) {
            mVideoLockClickListener?.invoke()
        }

        ClickUtils.applySingleDebouncing(shot, DEBOUNCING_PLAYER_VALUE) {
            mVideoShotClickListener?.invoke()
        }
    }

    fun setVideoLockClickListener(listener: () -> Unit) {
        mVideoLockClickListener = listener
    }

    fun setVideoShotClickListener(listener: () -> Unit) {
        mVideoShotClickListener = listener
    }

    /**
     * lockVisible defaults to visible, so one argument shows or hides both buttons;
     * displayMenu(false, true) leaves only the lock button.
     */
    fun displayMenu(visible: Boolean, lockVisible: Boolean = visible) {
        lock.isVisible = lockVisible
        shot.isVisible = visible
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(lock)
        autoMeasure(shot)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Top offset that centres the stacked pair; for example, a 200 px height with
        // margin-inclusive heights of 44 and 64 gives (200 - 44 - 64) / 2 = 46.
        val y = (measuredHeight - getMeasureHeightWithMargins(lock)
                - getMeasureHeightWithMargins(shot)) / 2
        if (videoLock) {
            // The screenshot button is not laid out in this branch.
            layout(lock, lock.marginStart, lock.toVerticalCenter(this), true)
        } else {
            layout(lock, lock.marginStart, y, true)
            // 截屏按钮与锁屏按钮左对齐，位于其下方
            layout(shot, lock.marginStart, lock.bottom + shot.marginTop, true)
        }
    }
}
