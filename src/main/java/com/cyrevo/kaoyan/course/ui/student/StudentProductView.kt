/*
 * Draws one product card with children built in code: a rounded background, a narrow icon strip, a
 * title of up to two lines and a date pill. init builds and adds the children, setData fills the
 * title and date text, onMeasure fixes the card height and the child widths, and onLayout places
 * each child relative to the background and icon. onLayout reads icon.right, top and bottom, so
 * the icon must be laid out before the title and date.
 */
package com.cyrevo.kaoyan.course.ui.student

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.common.widget.LayoutViewGroup
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.data.local.card.StudentProductListResponse

class StudentProductView(context: Context) : LayoutViewGroup(context) {
    private val shape: View
    private val icon: AppCompatImageView
    private val title: AppCompatTextView
    private val date: AppCompatTextView

    init {
        // Fills the card except for 16dp on each side; onMeasure later sets its exact width.
        shape = View(context).apply {
            layoutParams = LayoutViewGroup.LayoutParams(-1, -1).apply {
                marginStart = getDp(16)
                marginEnd = getDp(16)
            }
            setBackgroundResource(R.drawable.course_bg_product)
            addView(this)
        }

        icon = AppCompatImageView(context).apply {
            // The fixed 9 by 99dp icon sets the vertical span that the title and date are aligned
            // to.
            layoutParams = LayoutViewGroup.LayoutParams(getDp(9), getDp(99)).apply {
                marginStart = getDp(30)
            }
            setImageResource(R.drawable.course_ic_product)
            addView(this)
        }

        title = AppCompatTextView(context).apply {
            // Wrap-content is only a starting value; onMeasure forces an exact width.
            layoutParams = LayoutViewGroup.LayoutParams(-2, -2).apply {
                marginStart = getDp(21)
                marginEnd = getDp(16)
            }
            textSize = 16f
            setTextColor(getColor(R.color.wd_color_title))
            includeFontPadding = false
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            addView(this)
        }

        date = AppCompatTextView(context).apply {
            // The fixed 30dp height is what lets onLayout align the pill's bottom with the icon's
            // bottom.
            layoutParams = LayoutViewGroup.LayoutParams(-2, getDp(30))
            textSize = 14f
            includeFontPadding = false
            setSingleLine(true)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(getDp(15), 0, getDp(15), 0)
            ellipsize = TextUtils.TruncateAt.END
            setBackgroundResource(R.drawable.course_shape_corners_15_f8f3eb)
            setTextColor(getColor(R.color.wd_color_7A3400))
            addView(this)
        }
    }

    fun setData(item: StudentProductListResponse) {
        title.text = item.productName
        val dateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")
        // createTime is given in seconds
        val time = TimeUtils.millis2String(item.createTime.toLong() * 1000, dateFormat)
        // Rebuilds the whole date text on each bind: the date icon, a 9dp gap, then the formatted
        // string. create() writes it into the view.
        SpanUtils.with(date)
            .appendImage(R.drawable.course_ic_product_date)
            .appendSpace(getDp(9))
            .append(context.getString(R.string.course_student_product_date, time))
            .create()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is always 137dp, whatever the parent's spec.
        setMeasuredDimension(measuredWidth, getDp(137))
        // For a 360dp card, the background is 360 - 16 - 16 = 328dp wide.
        val width = measuredWidth -
                shape.marginStart -
                shape.marginEnd
        shape.measure(toExactlyMeasureSpec(width), shape.defaultHeightMeasureSpec(this))
        icon.autoMeasure()
        // Text width is the background width minus the icon with its margins and the title's 21 +
        // 16dp margins; if the icon takes 39dp, that is 328 - 39 - 37 = 252dp.
        var childWidth = width - icon.getMeasureWidthWithMargins()
        childWidth -= title.marginStart + title.marginEnd
        title.measure(toExactlyMeasureSpec(childWidth), title.defaultHeightMeasureSpec(this))
        // The date gets the same exact width as the title, so both end at the same right edge and
        // longer text is ellipsized.
        date.measure(toExactlyMeasureSpec(childWidth), date.defaultHeightMeasureSpec(this))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        shape.layout(shape.marginStart, 0)
        icon.layout(
            shape.left + icon.marginStart,
            icon.toVerticalCenter(this)
        )
        // The title's top lines up with the icon's top, and the date's bottom with the icon's
        // bottom, so the two texts fill the icon's 99dp span.
        title.layout(icon.right + title.marginStart, icon.top)
        date.layout(title.left, icon.bottom - date.measuredHeight)
    }
}
