/*
 * Shows a small tip with an icon and a horizontal bar while brightness or volume is being
 * adjusted. The two setters share one bar and only swap the icon. When end is true, a setter hides
 * the tip instead of updating it. Measuring sizes the tip to fit its two children rather than its
 * parent.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.marginStart
import com.easefun.polyvsdk.sub.auxilliary.LogUtil
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdLightVolumeView(context: Context, attrs: AttributeSet? = null) : PlayerViewGroup(context, attrs) {

    init {
        setBackgroundResource(R.drawable.player_tip)
    }

    private val icon: AppCompatImageView = AppCompatImageView(context).also {
        it.layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also { l ->
            l.marginStart = 10.dp
            l.topMargin = 10.dp
            l.bottomMargin = 10.dp
        }
        it.setImageResource(R.drawable.player_ic_light)
    }.also(::addView)

    private val progress: ProgressBar = ProgressBar(context, null, android.R.style.Widget_ProgressBar_Horizontal).also {
        it.layoutParams = LayoutParams(100.dp, 2.dp).also { l ->
            l.marginStart = 15.dp
            l.marginEnd = 10.dp
        }
        it.isIndeterminate = false // 显示确定进度
        // Values fed to the setters are read on a 0 to 100 scale; ProgressBar clamps anything
        // outside it, so 150 shows a full bar and -5 an empty one.
        it.max = 100
        // Shown until the first setter call replaces it.
        it.progress = 30
        it.progressDrawable = ContextCompat.getDrawable(context, R.drawable.player_seek_progressbar)
    }.also(::addView)

    private fun display(gone: Boolean) {
        isGone = gone
    }

    fun hide() {
        display(true)
    }

    /**
     * When end is true the brightness value is ignored and the bar keeps its last progress.
     */
    fun setViewLight(brightness: Int, end: Boolean) {
        LogUtil.e(TAG, "setViewLight--->>$brightness")
        if (end) {
            hide()
        } else {
            display(false)
            icon.setImageResource(R.drawable.player_ic_light)
            progress.progress = brightness
        }
    }

    fun setViewVolume(volume: Int, end: Boolean) {
        LogUtil.e(TAG, "setViewVolume--->>$volume")
        if (end) {
            hide()
        } else {
            display(false)
            icon.setImageResource(R.drawable.player_ic_volume)
            progress.progress = volume
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(icon)
        autoMeasure(progress)

        // Width is the icon plus the bar, margins included, while height follows the icon alone,
        // since the 2dp bar is centred vertically beside it.
        val needWidth = getMeasureWidthWithMargins(icon) + getMeasureWidthWithMargins(progress)
        val needHeight = getMeasureHeightWithMargins(icon)
        setMeasuredDimension(toExactlyMeasureSpec(needWidth), toExactlyMeasureSpec(needHeight))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(icon, icon.marginStart, icon.toVerticalCenter(this))
        // The bar starts right after the icon, separated by its own start margin.
        layout(progress, icon.right + progress.marginStart, progress.toVerticalCenter(this))
    }

    companion object {
        private val TAG = WdLightVolumeView::class.simpleName
    }
}
