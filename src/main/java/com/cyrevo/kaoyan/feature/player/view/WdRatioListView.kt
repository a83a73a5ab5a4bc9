/*
 * Shows a side panel of five screen-ratio rows, each a text view tagged with an Int ratio code,
 * stacked from 70dp down in equal heights. A tap passes the row's code to the listener set by
 * setVideoRatioChangeListener. Neither selection nor visibility changes on a tap: updateRatio
 * marks the current row, and show and hide toggle the panel. The lazily built slide and fade sets
 * work as in the quality panel, sharing mAnimEnd.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ColorUtils
import com.easefun.polyvsdk.sub.auxilliary.LogUtil
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdRatioListView constructor(
    context: Context, attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {

    init {
        setBackgroundColor(Color.BLACK)
        setBackgroundColor(ColorUtils.getColor(R.color.player_background_default))
    }

    /**
     * Moves from one own width to the right back to 0; the hide version moves 0 to 1, both with no
     * vertical movement.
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
     * Created once and cached. The listener clears mAnimEnd at start and posts the GONE change
     * after the end, so visibility is not changed inside the animation callback.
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
     * Slide-in with fade-in that keeps its end frame; it has no listener, so mAnimEnd is
     * untouched.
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
    private var mVideoRatioChangeListener: ((ratioTLayout: WdRatioListView, ratio: Int) -> Unit)? = null

    /**
     * Rows stay visible from the start, unlike the quality panel's rows. They are added as
     * children in call order, and the Int tag is the ratio code the click listener casts back.
     */
    private fun buildTextView(name: String, type: Int): AppCompatTextView {
        val textView = AppCompatTextView(context)
        textView.layoutParams = LayoutParams(120.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.includeFontPadding = false
        textView.textSize = 16f
        textView.tag = type
        textView.setOnClickListener(mSpeedClickListener)
        textView.gravity = Gravity.CENTER
        textView.text = name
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
     * Declared above the row fields so it is already set when buildTextView runs during
     * construction. Any tag reaching the cast is an Int code set in buildTextView.
     */
    private val mSpeedClickListener = OnClickListener { view ->
        isShow()
        val tag = view.tag as Int
        mVideoRatioChangeListener?.invoke(this, tag)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes two 70dp margins from the height and splits the rest five ways. For example, a
        // 640dp panel gives (640 − 140) / 5 = 100dp per row.
        val textViewHeight = (measuredHeight - 70.dp * 2) / 5
        wrapView.measure(
            toExactlyMeasureSpec(120.dp), toExactlyMeasureSpec(textViewHeight)
        )
        fitView.measure(
            toExactlyMeasureSpec(120.dp), toExactlyMeasureSpec(textViewHeight)
        )
        fullView.measure(
            toExactlyMeasureSpec(120.dp), toExactlyMeasureSpec(textViewHeight)
        )
        nineView.measure(
            toExactlyMeasureSpec(120.dp), toExactlyMeasureSpec(textViewHeight)
        )
        fourView.measure(
            toExactlyMeasureSpec(120.dp), toExactlyMeasureSpec(textViewHeight)
        )
        setMeasuredDimension(toExactlyMeasureSpec(160.dp), measuredHeight)
    }

    /**
     * Order on screen follows these calls, not declaration: wrap, full, fit, 16:9, 4:3. Each row
     * starts at the previous row's bottom and is centred by toHorizontalCenter.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // 布局
        wrapView.layout(toHorizontalCenter(wrapView, this), 70.dp)
        fullView.layout(toHorizontalCenter(fullView, this), +wrapView.bottom)
        fitView.layout(toHorizontalCenter(fitView, this), +fullView.bottom)
        nineView.layout(toHorizontalCenter(nineView, this), +fitView.bottom)
        fourView.layout(toHorizontalCenter(fourView, this), +nineView.bottom)
    }

    companion object {
        private val TAG = WdSpeedListView::class.java.simpleName
        private const val ANIM_DURATION = 200L
    }

    // 比例类型：0 适应，3 拉伸，1 填充，4 16:9，5 4:3
    private val wrapView = buildTextView("适应", 0)
    private val fullView = buildTextView("拉伸", 3)
    private val fitView = buildTextView("填充", 1)
    private val nineView = buildTextView("16:9", 4)
    private val fourView = buildTextView("4:3", 5)

    /**
     * 显示View
     */
    fun show() {
        LogUtil.e(TAG, "显示屏幕比例View")
        display(true)
    }

    /**
     * 隐藏View
     */
    fun hide() {
        LogUtil.e(TAG, "隐藏屏幕比例View")
        display(false)
    }

    /**
     * 是否显示View
     */
    fun isShow(): Boolean {
        return visibility == VISIBLE
    }

    /**
     * GONE keeps the hidden panel out of its parent's layout.
     */
    private fun display(show: Boolean) {
        visibility = if (show) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * Selects the one row whose code equals ratio. A code outside 0, 1, 3, 4, 5 leaves every row
     * unselected. Unlike updateQuality, it leaves visibility unchanged.
     */
    fun updateRatio(ratio: Int) {
        wrapView.isSelected = ratio == 0
        fullView.isSelected = 3 == ratio
        fitView.isSelected = 1 == ratio
        nineView.isSelected = 4 == ratio
        fourView.isSelected = 5 == ratio
    }

    /**
     * 设置屏幕比例改变回调监听器
     */
    fun setVideoRatioChangeListener(ratioChangeListener: ((ratioTLayout: WdRatioListView, ratio: Int) -> Unit)) {
        mVideoRatioChangeListener = ratioChangeListener
    }

    /**
     * While visible, the panel consumes all touches reaching it, so taps on its empty area do not
     * reach the views beneath.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isShow()) {
            return true
        }
        return super.onTouchEvent(event)
    }

}
