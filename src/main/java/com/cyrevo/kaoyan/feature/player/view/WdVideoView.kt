/*
 * Stacks three overlays on the WdVideoGroupView base: a full-size loading view, a full-size
 * marquee and a centred evaluate button. Each overlay is measured and placed after the base
 * finishes its own measure and layout pass. The view observes the owner's lifecycle. On ON_CREATE
 * it binds the loading view, routes debounced evaluate taps to the callback stored by
 * setVideoEvaluateClickListener, and applies fixed player options. Callers then attach listeners
 * through initVideoListener, an auxiliary view and controller through bindView, and a user-id
 * marquee through initMarqueeView.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ClickUtils
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem
import com.easefun.polyvsdk.marquee.PolyvMarqueeView
import com.easefun.polyvsdk.video.PolyvBaseMediaController
import com.cyrevo.kaoyan.feature.player.AuxiliaryView
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.listener.DEBOUNCING_PLAYER_VALUE
import com.cyrevo.kaoyan.feature.player.view.base.WdVideoGroupView

class WdVideoView(context: Context, owner: LifecycleOwner, attrs: AttributeSet? = null) :
    WdVideoGroupView(context, attrs), LifecycleObserver {

    private val loadingView: WdLoadingView
    private val evaluate: AppCompatTextView
    private val marqueeView: PolyvMarqueeView

    init {
        loadingView = WdLoadingView(context)
            .apply {
                // Minus one is MATCH_PARENT, so the loading overlay covers the whole video area
                // and is placed at the origin in onLayout.
                layoutParams = LayoutParams(-1, -1)
                visibility = GONE
            }
            .also { addView(it) }

        marqueeView = PolyvMarqueeView(context)
            .apply {
                layoutParams = LayoutParams(-1, -1)
                visibility = GONE
            }
            .also { addView(it) }

        evaluate = AppCompatTextView(context)
            .apply {
                // Minus two is WRAP_CONTENT, so the button is sized by its text and padding and
                // then centred in onLayout.
                layoutParams = LayoutParams(-2, -2)
                setPadding(getDp(20), getDp(8), getDp(20), getDp(8))
                textSize = 14F
                includeFontPadding = false
                setTextColor(Color.WHITE)
                setText(R.string.player_button_evaluate)
                visibility = GONE
                setBackgroundResource(R.drawable.player_background_button_positive)
            }
            .also { addView(it) }

        // Adding the observer replays lifecycle events up to the owner's current state, so
        // onCreate still runs if the owner is already created; it is added last, once the
        // overlays that onCreate uses exist.
        owner.lifecycle.addObserver(this)
    }

    override fun onMeasure(width: Int, height: Int) {
        super.onMeasure(width, height)
        autoMeasure(loadingView)
        autoMeasure(evaluate)
        autoMeasure(marqueeView)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    fun showEvaluateButton() {
        evaluate.visibility = VISIBLE
    }

    fun hideEvaluateButton() {
        evaluate.visibility = GONE
    }

    override fun start() {
        // Starting again from the completed state hides the evaluate button before the base class
        // starts playback.
        if (isCompletedState()) {
            hideEvaluateButton()
        }
        super.start()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, left, top, right, bottom)
        layout(loadingView, 0, 0)
        layout(marqueeView, 0, 0)
        // The evaluate button is centred on both axes from its measured size.
        layout(evaluate, toHorizontalCenter(evaluate, this), toVerticalCenter(evaluate, this))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadingView.bindVideoView(this)
        // Taps repeated within DEBOUNCING_PLAYER_VALUE are dropped. The listener field is read at
        // tap time, so a listener set after ON_CREATE still fires.
        ClickUtils.applySingleDebouncing(evaluate, DEBOUNCING_PLAYER_VALUE) {
            mVideoEvaluateClickListener?.invoke()
        }
        initVideoView()
    }

    override fun release() {
        // Both overlays are hidden before the base class releases the player.
        hideLoading()
        hideEvaluateButton()
        super.release()
    }

    private fun initVideoView() {
        setOpenAd(true)
        setOpenTeaser(true)
        setOpenTeaserWhenLocalPlay(true)
        setOpenQuestion(false)
        setOpenSRT(true)
        setOpenPreload(true, 2)
        setNeedGestureDetector(true)
        setSeekType(1)
        setLoadTimeoutSecond(false, 25)
        setBufferTimeoutSecond(false, 15)
        // If the context is not an Activity, the safe cast passes null instead of throwing.
        context.let { disableScreenCAP(it as? Activity, false) }
        // Registers the loading overlay as the buffering indicator, so the player can show and
        // hide it as well as showLoading and hideLoading.
        setPlayerBufferingIndicator(loadingView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }

    /**
     * Runs the caller's binding lambda on this view at once and returns the view for chaining.
     */
    fun initVideoListener(bindListener: (wdVideoView: WdVideoView) -> Unit): WdVideoView {
        bindListener.invoke(this)
        return this
    }

    fun bindView(videoView: AuxiliaryView, controllerView: PolyvBaseMediaController) {
        setAuxiliaryVideoView(videoView.auxiliaryView)
        setMediaController(controllerView)
    }

    fun initMarqueeView(userId: String?){
        // A null or empty userId turns the marquee off and hides its overlay. Only a non-empty id
        // builds a marquee item.
        val hasUserId = !userId.isNullOrEmpty()
        setOpenMarquee(hasUserId)
        marqueeView.visibility = if (hasUserId) VISIBLE else GONE
        if(hasUserId) {
            setMarqueeView(marqueeView, getMarqueeItem(userId))
        }
    }

    /**
     * Builds a new item on each call with the user id as its text, drawn in white.
     */
    private fun getMarqueeItem(userId: String?): PolyvMarqueeItem {
        return PolyvMarqueeItem()
            .apply {
                style = 1
                duration = 10000
                text = userId
                size = 19
                color = Color.WHITE
                textAlpha = 90
                interval = 300
                lifeTime = 1000
                tweenTime = 300
                isHasStroke = false
                reappearTime = 1000
            }

    }

    fun showLoading(){
        loadingView.visibility = VISIBLE
    }

    fun hideLoading(){
        loadingView.visibility = GONE
    }

    /**
     * Stays null until a listener is set, so an evaluate tap before then does nothing.
     */
    private var mVideoEvaluateClickListener: (() -> Unit)? = null

    fun setVideoEvaluateClickListener(listener: () -> Unit) {
        mVideoEvaluateClickListener = listener
    }

}
