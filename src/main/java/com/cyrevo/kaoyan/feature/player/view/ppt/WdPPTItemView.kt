/*
 * Draws one slide row with a fixed 81dp height. On the start side is a cover image with rounded
 * corners, and a 1-based page number sits over the image's bottom-end corner. To the right, the
 * slide title sits above its time. setData fills the children from a PolyvPptPageInfo and the
 * adapter position. onMeasure gives the title the width left over after the cover, and onLayout
 * places each child relative to the cover or the title.
 */
package com.cyrevo.kaoyan.feature.player.view.ppt

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import coil.load
import coil.size.OriginalSize
import coil.transform.RoundedCornersTransformation
import com.easefun.polyvsdk.po.ppt.PolyvPptPageInfo
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.utils.PlayerUtils
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdPPTItemView(
    context: Context,
    attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {

    private val cover: AppCompatImageView
    private val title: AppCompatTextView
    private val time: AppCompatTextView
    private val index: AppCompatTextView

    /**
     * Creates a text child without font padding and adds it now, so children are added in init
     * order: cover first, then index, title and time, which keeps index drawn above cover.
     */
    private fun buildText(): AppCompatTextView {
        val text = AppCompatTextView(context)
        text.includeFontPadding = false
        addView(text)
        return text
    }

    fun setData(position: Int, item: PolyvPptPageInfo) {
        // The slide image loads at its original size and is clipped to 10dp corners.
        cover.load(item.img) {
            size(OriginalSize)
            transformations(RoundedCornersTransformation(getDp(10).toFloat()))
        }

        // The position is 0-based, so the first row shows 1.
        index.text = context.getString(R.string.player_load_ppt_index, position + 1)
        title.text = item.title
        // Seconds are multiplied by 1000L in Long arithmetic, so 75 becomes 75000 with no Int
        // overflow for large values.
        time.text = PlayerUtils.formatTime(item.sec * 1000L, true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width follows the parent spec, but the height is forced to 81dp whatever the spec
        // asks.
        setMeasuredDimension(
            measuredWidth,
            getDp(81)
        )

        autoMeasure(cover)
        autoMeasure(index)
        // The title gets exactly the row width minus the cover and its own margins. For example,
        // 360dp − 144dp − 20dp − 16dp leaves 180dp.
        title.measure(
            toExactlyMeasureSpec(
                measuredWidth -
                cover.measuredWidth -
                title.marginStart -
                title.marginEnd
            ),
            title.defaultHeightMeasureSpec(this)
        )
        autoMeasure(time)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The cover is inset by its start margin from the row's top-left corner.
        cover.layout(
            cover.marginStart,
            0
        )
        // Index is as wide as the cover and pinned to the cover's bottom-right corner, so it
        // overlays the lower strip of the image.
        index.layout(
            cover.right - index.measuredWidth,
            cover.bottom - index.measuredHeight
        )
        // Title starts its margin past the cover's right edge; time lines up with the title's left
        // edge and sits its top margin below the title.
        title.layout(
            cover.right + title.marginStart,
            0
        )
        time.layout(
            title.left,
            title.bottom + time.marginTop
        )
    }

    init {
        cover = AppCompatImageView(context).apply {
            layoutParams = LayoutParams(getDp(144), ViewGroup.LayoutParams.MATCH_PARENT).apply {
                marginStart = getDp(20)
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.color.player_image_holder)
            addView(this)
        }
        index = buildText().apply {
            layoutParams = LayoutParams(getDp(144), getDp(30))
            textSize = 10f
            setTextColor(Color.WHITE)
            gravity = Gravity.END or Gravity.BOTTOM
            setBackgroundResource(R.drawable.player_background_ppt_index)
            // Together with END|BOTTOM gravity, this keeps the number 23dp from the strip's end
            // and 5dp from its bottom.
            setPadding(0, 0, getDp(23), getDp(5))
        }
        title = buildText().apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = getDp(20)
                marginEnd = getDp(16)
            }
            // Long titles stop at two lines and end with an ellipsis, so the text stays within the
            // fixed row height.
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            textSize = 14f
            setTextColor(Color.WHITE)
        }
        time = buildText().apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = getDp(5)
            }
            textSize = 13f
            setTextColor(Color.parseColor("#9F9FA3"))
        }
    }
}
