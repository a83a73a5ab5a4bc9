/*
 * Shows a placeholder for an empty calendar: an illustration with a hint line under it, both
 * centred horizontally. Both children are built and added in their field initialisers, and each is
 * measured after the parent's own measure pass. In onLayout the image must be placed first,
 * because the text's top is taken from the image's bottom.
 */
package com.cyrevo.kaoyan.course.ui.calendar.view

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.common.widget.LayoutViewGroup
import com.cyrevo.kaoyan.course.R

class CalendarEmptyView(context: Context) : LayoutViewGroup(context) {

  private val emptyImageView: AppCompatImageView = AppCompatImageView(context).apply {
    // -2 is WRAP_CONTENT for both width and height.
    layoutParams = LayoutParams(-2, -2)
    setImageResource(R.drawable.course_ic_calendar_empty)
    addView(this)
  }

  private val emptyTextView: AppCompatTextView = AppCompatTextView(context).apply {
    layoutParams = LayoutParams(-2, -2).apply {
      // onLayout reads this margin twice: once for the total stack height and once for the gap
      // below the image.
      topMargin = getDp(14)
    }
    setText(R.string.course_calendar_empty_tip)
    includeFontPadding = false
    textSize = 14f
    setTextColor(getColor(R.color.wd_color_content))
    addView(this)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    autoMeasure(emptyImageView)
    autoMeasure(emptyTextView)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // The image sits so that the image and the text below it end at the vertical centre
    emptyImageView.layout(
      measuredWidth / 2 - emptyImageView.measuredWidth / 2,
      measuredHeight / 2 - (emptyImageView.measuredHeight +
        getMeasureHeightWithMargins(emptyTextView))
    )
    // Example: with a height of 800, an image 100 tall and text 20 tall plus a margin of 14, the
    // image spans 266 to 366 and the text spans 380 to 400.
    emptyTextView.layout(
      measuredWidth / 2 - emptyTextView.measuredWidth / 2,
      emptyImageView.bottom + ((emptyTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
    )
  }
}
