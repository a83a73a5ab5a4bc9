/*
 * Shows a side panel of up to four video quality rows, each a text view tagged with its
 * PolyvBitRate and stacked from 70dp down. initQualityUi decides how many rows appear from the
 * video's definition count. A tap on a row hands its bitrate to the listener without changing the
 * selection. updateQuality then marks the chosen row and hides the panel. show, hide and isShow
 * toggle and read visibility, and while the panel is visible it swallows touches.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ColorUtils
import com.easefun.polyvsdk.PolyvBitRate
import com.easefun.polyvsdk.sub.auxilliary.LogUtil
import com.easefun.polyvsdk.vo.PolyvVideoVO
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdQualityListView constructor(
    context: Context, attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {

    init {
        setBackgroundColor(ColorUtils.getColor(R.color.player_background_default))
    }

    /**
     * Slides by the view's own width, from x offset 1 to 0 with no vertical movement; the hide
     * version runs 0 to 1.
     */
    private val showTranslateAnimation = TranslateAnimation(
        TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
        TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f
    )
    private val hideTranslateAnimation = TranslateAnimation(
        TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f,
        TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f
    )

    private var mShowAnimationSet: AnimationSet? = null
    private var mHideAnimationSet: AnimationSet? = null

    /**
     * Built once on first request and reused, so its listener is attached once. It pairs the
     * slide-out with a fade from opaque to transparent over ANIM_DURATION, and fillAfter holds the
     * last frame until the panel is set GONE.
     */
    private fun getHideAnimation(): AnimationSet? {
        if (mHideAnimationSet == null) {
            mHideAnimationSet = AnimationSet(true)
            mHideAnimationSet?.addAnimation(hideTranslateAnimation)
            val alphaAnimation = AlphaAnimation(1f, 0f)
            mHideAnimationSet?.addAnimation(alphaAnimation)
            mHideAnimationSet?.interpolator = DecelerateInterpolator()
            mHideAnimationSet?.duration = ANIM_DURATION
            mHideAnimationSet?.fillAfter = true
            mHideAnimationSet?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {//动画开始，标记为未结束
                    mAnimEnd = false
                }

                override fun onAnimationEnd(animation: Animation?) {//动画结束后隐藏并标记为已结束
                    // Posting moves the visibility change out of the animation callback to a later
                    // turn of the UI thread's queue; mAnimEnd only returns to true after the panel
                    // is GONE.
                    post {
                        display(false)
                        LogUtil.e(TAG, "隐藏清晰度操作 View")
                        mAnimEnd = true
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        return mHideAnimationSet
    }

    /**
     * Mirror of getHideAnimation, with slide-in plus fade-in and no listener, so mAnimEnd is left
     * alone.
     */
    private fun getShowAnimation(): AnimationSet? {
        if (mShowAnimationSet == null) {
            mShowAnimationSet = AnimationSet(true)
            mShowAnimationSet?.addAnimation(showTranslateAnimation)
            val alphaAnimation = AlphaAnimation(0f, 1f)
            mShowAnimationSet?.addAnimation(alphaAnimation)
            mShowAnimationSet?.interpolator = DecelerateInterpolator()
            mShowAnimationSet?.duration = ANIM_DURATION
            mShowAnimationSet?.fillAfter = true
        }
        return mShowAnimationSet
    }

    private var mAnimEnd = true
    private var mVideoQualityChangeListener: ((wdQualityListView: WdQualityListView, bitRate: PolyvBitRate) -> Unit)? =
        null

    /**
     * Rows start GONE and are added as children in call order. The tag carries the bitrate the
     * click listener reads back, and the selector colour and background follow isSelected.
     */
    private fun buildTextView(name: String, type: PolyvBitRate): AppCompatTextView {
        val textView = AppCompatTextView(context)
        textView.layoutParams = LayoutParams(120.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.includeFontPadding = false
        textView.textSize = 16f
        textView.tag = type
        textView.setOnClickListener(mSpeedClickListener)
        textView.gravity = Gravity.CENTER
        textView.text = name
        textView.visibility = View.GONE
        textView.setTextColor(
            ContextCompat.getColorStateList(
                textView.context, R.color.player_selector_speed_title
            )
        )
        textView.setBackgroundResource(R.drawable.player_background_speed)
        addView(textView)
        return textView
    }

    /**
     * Must stay above the row fields because Kotlin runs property initializers in declaration
     * order. Below them, buildTextView would pass a null listener and the rows would ignore taps.
     */
    private val mSpeedClickListener = OnClickListener { view ->
        isShow()
        val tag = view.tag as PolyvBitRate
        mVideoQualityChangeListener?.invoke(this, tag)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes off the 70dp top margin and 95dp bottom space and splits the rest into four equal
        // rows. For example, a 565dp panel gives (565 − 70 − 95) / 4 = 100dp per row. All four
        // rows are measured whatever their visibility.
        val textViewHeight = (measuredHeight - 70.dp - 95.dp) / 4
        ziDong.measure(
            toExactlyMeasureSpec(120.dp), toExactlyMeasureSpec(textViewHeight)
        )
        liuChang.measure(
            toExactlyMeasureSpec(120.dp), toExactlyMeasureSpec(textViewHeight)
        )
        gaoQing.measure(
            toExactlyMeasureSpec(120.dp), toExactlyMeasureSpec(textViewHeight)
        )
        chaoQing.measure(
            toExactlyMeasureSpec(120.dp), toExactlyMeasureSpec(textViewHeight)
        )
        setMeasuredDimension(toExactlyMeasureSpec(160.dp), measuredHeight)
    }

    /**
     * Stacks ziDong, liuChang, gaoQing, chaoQing from 70dp down, each at the previous row's bottom
     * and centred by toHorizontalCenter. Positions do not depend on which rows are visible.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // 布局
        ziDong.layout(toHorizontalCenter(ziDong, this), 70.dp)
        liuChang.layout(toHorizontalCenter(liuChang, this), +ziDong.bottom)
        gaoQing.layout(toHorizontalCenter(gaoQing, this), +liuChang.bottom)
        chaoQing.layout(toHorizontalCenter(chaoQing, this), +gaoQing.bottom)
    }

    companion object {
        private val TAG = WdSpeedListView::class.java.simpleName
        private const val ANIM_DURATION = 200L
    }

    private val ziDong = buildTextView(PolyvBitRate.ziDongName, PolyvBitRate.ziDong)
    private val liuChang = buildTextView(PolyvBitRate.liuChangName, PolyvBitRate.liuChang)
    private val gaoQing = buildTextView(PolyvBitRate.gaoQingName, PolyvBitRate.gaoQing)
    private val chaoQing = buildTextView(PolyvBitRate.chaoQingName, PolyvBitRate.chaoQing)

    /**
     * 显示清晰度View
     */
    fun show() {
        LogUtil.e(TAG, "显示清晰度View")
        display(true)
    }

    /**
     * 隐藏清晰度View
     */
    fun hide() {
        LogUtil.e(TAG, "隐藏清晰度View")
        display(false)
    }

    /**
     * 是否显示清晰度View
     */
    fun isShow(): Boolean {
        return visibility == VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so the hidden panel takes no space in its parent.
     */
    private fun display(show: Boolean) {
        visibility = if (show) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * Reveals rows cumulatively: a dfNum matching liuChang shows ziDong and liuChang, and one
     * matching chaoQing shows all four. A null video or an unmatched dfNum changes nothing, and
     * rows already shown are never set back to GONE here.
     */
    fun initQualityUi(video: PolyvVideoVO?) {
        if (video == null) {
            return
        }
        val dfNum: Int = video.getDfNum()
        if (dfNum == PolyvBitRate.ziDong.num) {
            ziDong.visibility = View.VISIBLE
        } else if (dfNum == PolyvBitRate.liuChang.num) {
            ziDong.visibility = View.VISIBLE
            liuChang.visibility = View.VISIBLE
        } else if (dfNum == PolyvBitRate.gaoQing.num) {
            ziDong.visibility = View.VISIBLE
            liuChang.visibility = View.VISIBLE
            gaoQing.visibility = View.VISIBLE
        } else if (dfNum == PolyvBitRate.chaoQing.num) {
            ziDong.visibility = View.VISIBLE
            liuChang.visibility = View.VISIBLE
            gaoQing.visibility = View.VISIBLE
            chaoQing.visibility = View.VISIBLE
        }
    }

    /**
     * Selects exactly the row equal to quality, and null clears all four. It then hides the panel.
     */
    fun updateQuality(quality: PolyvBitRate?) {
        ziDong.isSelected = PolyvBitRate.ziDong == quality
        liuChang.isSelected = PolyvBitRate.liuChang == quality
        gaoQing.isSelected = PolyvBitRate.gaoQing == quality
        chaoQing.isSelected = PolyvBitRate.chaoQing == quality
        hide()
    }

    /**
     * 设置清晰度改变回调监听器
     */
    fun setVideoQualityChangeListener(qualityChangeListener: ((wdQualityListView: WdQualityListView, bitRate: PolyvBitRate) -> Unit)) {
        mVideoQualityChangeListener = qualityChangeListener
    }

    /**
     * While visible, the panel consumes every touch reaching it, so taps on its empty area do not
     * pass to views beneath.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isShow()) {
            return true
        }
        return super.onTouchEvent(event)
    }

}
