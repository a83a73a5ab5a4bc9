/*
 * Shows up to two subtitle lines over the player, one pinned to the top edge and one to the
 * bottom, each centred horizontally. Callers pass the current subtitle items to display, which
 * fills the matching line and reveals it, and call hide to remove the whole overlay.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.easefun.polyvsdk.srt.PolyvSRTItemVO
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdCaptionsView(context: Context, attrs: AttributeSet? = null) : PlayerViewGroup(context, attrs) {

    /**
     * Created in this order, so top is added as the first child and bottom as the second; both
     * start hidden, and only display reveals them.
     */
    private val top: AppCompatTextView = buildTextView()
    private val bottom: AppCompatTextView = buildTextView()

    private fun buildTextView(): AppCompatTextView = AppCompatTextView(context).also {
        it.layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        it.textSize = 15f
        it.gravity = Gravity.CENTER
        it.setPadding(30.dp, 15.dp, 30.dp, 15.dp)
        it.setTextColor(Color.WHITE)
        it.includeFontPadding = false
        it.isVisible = false
    }.also(::addView)

    /**
     * Both lines are cleared first, so a null list leaves empty text and keeps the overlay's
     * current visibility, while any non-null list, even an empty one, makes the overlay visible.
     * Items that are neither top-centre nor bottom-centre are skipped, and when two items share a
     * position the later one's text wins. A revealed line is never hidden again here; it just
     * shows empty text.
     */
    fun display(subTitleItems: List<PolyvSRTItemVO>?) {
        top.text = null
        bottom.text = null
        subTitleItems?.also {
            display(false)
            it.forEach { item ->
                if (item.isBottomCenterSubTitle) {
                    bottom.text = item.subTitle
                    if (bottom.isGone) bottom.isVisible = true
                } else if (item.isTopCenterSubTitle) {
                    top.text = item.subTitle
                    if (top.isGone) top.isVisible = true
                }
            }
        }
    }

    private fun display(gone: Boolean) {
        isGone = gone
    }

    fun hide() {
        display(true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(top)
        autoMeasure(bottom)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(top, top.toHorizontalCenter(this), 0)
        // The bottom line's y is the overlay height minus its own height, so 50 in a 200-high
        // overlay gives 150.
        layout(bottom, bottom.toHorizontalCenter(this), measuredHeight - bottom.measuredHeight)
    }
}
