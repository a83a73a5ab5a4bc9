/*
 * Black overlay for a Polyv player that shows a full-size cover image, a centred play button and a
 * countdown label. show(adMatter) loads the ad image and shows the play button only for location
 * "2", the case isPauseAdvert reports. show(url) shows a plain image with no ad attached. Cover
 * clicks open the current ad. Play clicks start the video bound through bindVideoView and then
 * hide the overlay.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import coil.load
import com.blankj.utilcode.util.ClickUtils
import com.easefun.polyvsdk.video.PolyvVideoView
import com.easefun.polyvsdk.vo.PolyvADMatterVO
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.listener.DEBOUNCING_PLAYER_VALUE
import com.cyrevo.kaoyan.feature.player.utils.PlayerUtils
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdAuxiliaryView(context: Context, attrs: AttributeSet? = null) :
    PlayerViewGroup(context, attrs) {

    /**
     * Stays null until bindVideoView runs, so a play click before that only hides the overlay.
     */
    private var mVideoView: PolyvVideoView? = null
    /**
     * Set to null by show(url), so cover clicks then pass null to openAdvertisement and
     * isPauseAdvert returns false.
     */
    private var mADMatter: PolyvADMatterVO? = null
    private val mCover: AppCompatImageView
    private val mPlay: AppCompatImageButton
    private val mCountDown: AppCompatTextView

    init {
        setBackgroundColor(Color.BLACK)
        mCover = AppCompatImageView(context).apply {
            layoutParams = LayoutParams(-1, -1)
            addView(this)
        }
        mPlay = AppCompatImageButton(context).apply {
            layoutParams = LayoutParams(-2, -2)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            background = null
            setBackgroundResource(R.drawable.player_ic_preview_play)
            addView(this)
        }
        mCountDown = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(-2, -2)
            textSize = 16f
            setTextColor(Color.WHITE)
            includeFontPadding = false
            visibility = View.GONE
            addView(this)
        }
        // Reads mADMatter at click time, so it always uses the ad from the latest show call.
        ClickUtils.applySingleDebouncing(mCover, DEBOUNCING_PLAYER_VALUE) {
            PlayerUtils.openAdvertisement(context, mADMatter);
        }
        ClickUtils.applySingleDebouncing(mPlay, DEBOUNCING_PLAYER_VALUE) {
            mVideoView?.start()
            hide()
        }
    }

    fun bindVideoView(videoView: PolyvVideoView) {
        mVideoView = videoView;
    }

    fun hide() {
        // Also hides the countdown, so a later show does not bring back an old countdown label.
        display(true)
        displayCountDownUi(true)
    }

    private fun display(gone: Boolean) {
        visibility = if (gone) View.GONE else View.VISIBLE;
    }

    fun show(adMatter: PolyvADMatterVO) {
        mADMatter = adMatter;
        adMatter?.let {
            val url = it.matterUrl;
            mCover.load(url) {
                placeholder(R.drawable.player_ic_loading)
            }
            // With location "2" the play button is visible; any other value, such as "1", hides
            // it.
            mPlay.visibility = if ("2" == it.location) View.VISIBLE else View.GONE
        }
        display(false);
    }

    fun show(url: String) {
        mADMatter = null
        url.let {
            mCover.load(url) {
                placeholder(R.drawable.player_ic_loading)
            }
            mPlay.visibility = View.GONE
        }
        display(false)
    }

    fun isPauseAdvert(): Boolean {
        // The second check alone would give the same result; for example, a null ad gives false.
        return null != mADMatter && "2" == mADMatter?.location
    }

    /**
     * Shows the label and reveals the overlay if it was gone. For example, num 5 gives "广告也精彩:
     * 5秒". The cover and the play button keep their current state.
     */
    fun showCountDown(num: Int) {
        displayCountDownUi(false);
        mCountDown.text = "广告也精彩: ${num}秒";
        if (visibility == View.GONE) {
            display(false)
        }
    }

    fun displayCountDownUi(gone: Boolean) {
        mCountDown.visibility = if (gone) View.GONE else View.VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The group is measured first, then each child; the group keeps its own measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(mCover)
        autoMeasure(mPlay)
        autoMeasure(mCountDown)
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(mCover, 0, 0)
        layout(mPlay, mPlay.toHorizontalCenter(this), mPlay.toVerticalCenter(this))
        layout(mCountDown, 0, 0, true)
    }
}
