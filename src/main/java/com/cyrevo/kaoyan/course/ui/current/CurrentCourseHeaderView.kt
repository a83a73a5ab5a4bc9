/*
 * Shows a fixed-height header with one title line, inset from the start edge. setTitleInfo fills
 * the title with a span built by SpanUtils: a day label, a small space, then the formatted total
 * in its own colour and size. The title is measured to the exact width left after its start
 * margin, so long text is cut with an end ellipsis instead of running past the view.
 */
package com.cyrevo.kaoyan.course.ui.current

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.MarginLayoutParamsCompat
import com.blankj.utilcode.util.SpanUtils
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.common.widget.LayoutViewGroup
import com.cyrevo.kaoyan.course.R

class CurrentCourseHeaderView(
  context: Context,
  attributeSet: AttributeSet? = null
) : LayoutViewGroup(context, attributeSet) {

  private val title = AppCompatTextView(context).apply {
    layoutParams = LayoutParams(-1, -1).apply {
      marginStart = getDp(15)
    }
    textSize = 16f
    setTextColor(getColor(R.color.wd_color_title))
    includeFontPadding = false
    gravity = Gravity.CENTER_VERTICAL
    setSingleLine(true)
    ellipsize = TextUtils.TruncateAt.END
    addView(this)
  }

  /**
   * SpanUtils applies the colour and size set after an append only to that last piece, so the day
   * label keeps the title's own 16sp style.
   */
  fun setTitleInfo(total: Int) {
    SpanUtils.with(title)
      .append(context.getString(R.string.course_current_day))
      .appendSpace(getDp(3))
      .append(context.getString(R.string.course_current_day_total, total))
      .setForegroundColor(getColor(R.color.wd_color_6A6D80))
      .setFontSize(getDp(14))
      .create()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // Example: a measured width of 1080 with a start margin of 45 gives the title exactly 1035.
    val measureWidth = measuredWidth - ((title.layoutParams as? ViewGroup.MarginLayoutParams)
      ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0)
    title.measure(
      toExactlyMeasureSpec(measureWidth),
      title.defaultHeightMeasureSpec(this)
    )
    // The width from super is kept, and the height is fixed at getDp(50).
    setMeasuredDimension(
      toExactlyMeasureSpec(measuredWidth),
      toExactlyMeasureSpec(getDp(50))
    )
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // The title starts at its start margin and at the top; its match-parent height and vertical
    // gravity centre the text.
    this.title.layout(
      (title.layoutParams as? ViewGroup.MarginLayoutParams)
        ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0,
      0
    )
  }
}
