/*
 * Shows the playback position as a centred elapsed/total time label on a tip background.
 * setViewProgress clamps the position into 0..total, sets visibility from its gone flag and
 * formats both times with PlayerUtils.formatTime. The total text is cached after the first call
 * and only changes through setTotalTime or resetTotalTime.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatTextView
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.utils.PlayerUtils
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdProgressView(context: Context, attrs: AttributeSet? = null) : PlayerViewGroup(context, attrs) {
    private val progress = AppCompatTextView(context).also {
        it.layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        it.setPadding(getDp(21), getDp(12), getDp(21), getDp(12))
        it.textSize = 16f
        it.setTextColor(Color.WHITE)
        it.includeFontPadding = false
        addView(it)
    }
    private fun display(gone: Boolean) {
        visibility = if (gone) View.GONE else View.VISIBLE
    }
    fun hide() {
        display(true)
    }
    private var totalTime = ""
    fun setViewProgress(progress: Long, total: Long,gone : Boolean) {
        display(gone)
        // Clamps into 0..total: with total 100, a position of -5 shows as 0 and 150 shows as 100.
        val progress0 = if (progress < 0L) 0L else progress
        val progress1 = if (progress0 > total) total else progress0
        // Only the total passed while the cache is empty is used; later totals are ignored until
        // setTotalTime changes the cache.
        if (totalTime.isEmpty()) totalTime = PlayerUtils.formatTime(total)
        this.progress.text = "${PlayerUtils.formatTime(progress1)}/$totalTime"
    }
    /**
     * Replaces the cached total with the formatted 0 and hides the label.
     */
    fun resetTotalTime() {
        setTotalTime(0)
        hide()
    }
    fun setTotalTime(total:Int){
        totalTime = PlayerUtils.formatTime(total.toLong())
    }
    init {
        setBackgroundResource(R.drawable.player_tip)
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(progress)
        // The view wraps the label exactly, margins included, whatever size the parent offered.
        setMeasuredDimension(progress.getMeasureWidthWithMargins(), progress.getMeasureHeightWithMargins())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        progress.layout(progress.toHorizontalCenter(this), progress.toVerticalCenter(this))
    }
}
