/*
 * Shows a vertical column of playback speed options, one text view per entry in the player_speed
 * string array, each tagged with the SpeedType its index maps to. Tapping an option only reports
 * that view and its SpeedType to the registered listener. The highlight moves when the caller then
 * calls updateSpeed, which marks the matching option and hides the panel. show and hide change the
 * visibility of the panel and every option together. Measurement splits the panel height evenly
 * among the options, and onLayout stacks them from the top.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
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
import com.blankj.utilcode.util.StringUtils
import com.easefun.polyvsdk.sub.auxilliary.LogUtil
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.listener.SpeedType
import com.cyrevo.kaoyan.feature.player.utils.toVideoSpeed
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdSpeedListView(
    context: Context,
    attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {
    private val showTranslateAnimation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )

    private val hideTranslateAnimation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )

    private var mAnimEnd = false

    /**
     * Only the size of this list is used; each label's text comes from its SpeedType, not from
     * these strings.
     */
    private val speedTextList =
        StringUtils.getStringArray(R.array.player_speed).toMutableList()

    /**
     * Filled once in init in the same order as speedTextList, so a view's position here matches
     * the index passed to toVideoSpeed.
     */
    private val speedViewList = mutableListOf<AppCompatTextView>()

    private var mVideoSpeedChangeListener: ((WdSpeedListView, SpeedType) -> Unit)? = null

    private var mHideAnimationSet: AnimationSet? = null

    private var mShowAnimationSet: AnimationSet? = null

    init {
        setBackgroundColor(ColorUtils.getColor(R.color.player_background_default))
        // Creates one option per speed string; buildTextView also adds each one as a child view.
        speedTextList.forEachIndexed { index, _ ->
            speedViewList.add(buildTextView(index))
        }
    }

    private fun buildTextView(index: Int) = AppCompatTextView(context).apply {
        val speedType = index.toVideoSpeed()
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        includeFontPadding = false
        textSize = 14F
        gravity = Gravity.CENTER
        // updateSpeed compares against this SpeedType tag, and the click listener reports it.
        tag = speedType
        text = speedType.speed
        setTextColor(
            ContextCompat.getColorStateList(
                context, R.color.player_selector_speed_title
            )
        )
        setBackgroundResource(R.drawable.player_background_speed)
        // SpeedType.D starts selected; every other option starts unselected until updateSpeed
        // runs.
        isSelected = speedType == SpeedType.D
        // Clicking changes neither selection nor visibility; those change only through updateSpeed
        // or hide. With no listener set, a click does nothing.
        setOnClickListener {
            mVideoSpeedChangeListener?.invoke(
                this@WdSpeedListView,
                it.tag as SpeedType
            )
        }
        addView(this@apply)
    }

    // The animation flag is accepted but the view is always hidden at once
    fun hide(anim: Boolean = false) {
        display(false)
    }

    fun show() {
        LogUtil.e(TAG, "显示视频操作 View")
        display(true)
    }

    private fun getHideAnimation(): AnimationSet? {
        if (mHideAnimationSet == null) {
            mHideAnimationSet = AnimationSet(true).apply {
                addAnimation(hideTranslateAnimation)
                addAnimation(AlphaAnimation(1F, 0F))
                interpolator = DecelerateInterpolator()
                duration = ANIM_DURATION
                fillAfter = true
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        mAnimEnd = false
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        post {
                            display(false)
                            LogUtil.e(TAG, "隐藏视频操作 View")
                            mAnimEnd = true
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
        }
        return mHideAnimationSet
    }

    private fun getShowAnimation(): AnimationSet? {
        if (mShowAnimationSet == null) {
            mShowAnimationSet = AnimationSet(true).apply {
                addAnimation(showTranslateAnimation)
                addAnimation(AlphaAnimation(0F, 1F))
                interpolator = DecelerateInterpolator()
                duration = ANIM_DURATION
                fillAfter = true
            }
        }
        return mShowAnimationSet
    }

    fun updateSpeed(speedType: SpeedType) {
        speedViewList.forEach {
            // Selects the option whose tag equals speedType and clears the rest, so at most one
            // option is highlighted afterwards.
            it.isSelected = (it.tag as SpeedType == speedType)
        }
        hide()
    }

    /**
     * Follows the panel's own visibility, which display sets together with every option's
     * visibility.
     */
    fun isShow(): Boolean {
        return visibility == View.VISIBLE
    }

    private fun display(visible: Boolean) {
        speedViewList.forEach {
            // Options switch to GONE or VISIBLE in step with the panel, so they are never left in
            // a different state from it.
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
        visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Integer division gives each option an equal share of the panel height. For example, 600
        // px over six options is 100 px each, and any remainder pixels stay unused at the bottom.
        // An empty speed array would make this divide by zero.
        val speedViewHeight = measuredHeight / speedViewList.size
        speedViewList.forEach {
            // Every option is forced to exactly getDp(120) wide and speedViewHeight tall, whatever
            // its text length.
            it.measure(
                getDp(120).toExactlyMeasureSpec(),
                speedViewHeight.toExactlyMeasureSpec()
            )
        }
        setMeasuredDimension(
            getDp(160).toExactlyMeasureSpec(),
            measuredHeight
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Items are stacked vertically, each one below the previous
        speedViewList.forEachIndexed { index, appCompatTextView ->
            if (index == 0) {
                appCompatTextView.layout(
                    appCompatTextView.toHorizontalCenter(this),
                    0
                )
            } else {
                // Layout has to run in list order, because each later option reads the bottom of
                // the one placed before it.
                appCompatTextView.layout(
                    appCompatTextView.toHorizontalCenter(this),
                    speedViewList[index - 1].bottom
                )
            }
        }
    }

    /**
     * Stores the callback that receives this view and the tapped option's SpeedType, replacing any
     * earlier one.
     */
    fun setVideoSpeedChangeListener(speedListener: (WdSpeedListView, SpeedType) -> Unit) {
        mVideoSpeedChangeListener = speedListener
    }

    companion object {
        private const val ANIM_DURATION = 200L

        private val TAG = WdSpeedListView::class.java.simpleName
    }
}
