/*
 * Draws a fixed-height footer with a centred label and an arrow that switch between the expand and
 * collapse states. A blank clickView is added last and laid over the pair to take taps. It is
 * measured a little wider than the label and arrow together. Each tap that AntiShakeUtils accepts
 * flips isExpand, updates the label and the arrow, and then passes the new state to the callback.
 * Nothing reacts to taps until setExpandOrCollapseCallback has been called.
 */
package com.cyrevo.kaoyan.course.ui.current

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.MarginLayoutParamsCompat
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.common.libraries.utils.AntiShakeUtils
import com.cyrevo.kaoyan.common.widget.LayoutViewGroup
import com.cyrevo.kaoyan.course.R

class CurrentCourseFooterView(
  context: Context,
  attributeSet: AttributeSet? = null
) : LayoutViewGroup(context, attributeSet) {

  private val title = AppCompatTextView(context).apply {
    // -1 makes the height MATCH_PARENT, so the CENTER gravity centres the text vertically within
    // that height.
    layoutParams = LayoutParams(-2, -1)
    textSize = 10f
    setTextColor(getColor(R.color.wd_color_hint))
    includeFontPadding = false
    gravity = Gravity.CENTER
    compoundDrawablePadding = getDp(5)
    text = context.getString(R.string.course_current_expand)
    addView(this)
  }

  private val arrow = AppCompatImageView(context).apply {
    layoutParams = LayoutParams(-2, -2).apply {
      marginStart = getDp(5)
    }
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    background = null
    setImageResource(R.drawable.course_ic_current_arrow)
    addView(this)
  }

  private val clickView = View(context).apply {
    // The WRAP_CONTENT width here is replaced by the exact width that onMeasure computes.
    layoutParams = LayoutParams(-2, -1)
    addView(this)
  }

  /**
   * Starts false, which matches the expand text set on the title and the arrow's default rotation
   * of 0.
   */
  private var isExpand = false

  private fun setExpand(isExpand: Boolean) {
    title.text = if (isExpand) context.getString(R.string.course_current_collapse) else
      context.getString(R.string.course_current_expand)
    // The arrow is rotated from the state before this change
    setArrowSpin(this.isExpand)
    this.isExpand = isExpand
  }

  /**
   * Because the caller passes the previous state, the expanded view ends up with the arrow at 180
   * and the collapsed view with it at 0.
   */
  private fun setArrowSpin(isExpand: Boolean) {
    if (isExpand) {
      arrow.rotation = 0f
    } else {
      arrow.rotation = 180f
    }
  }

  fun setExpandOrCollapseCallback(callback: (Boolean) -> Unit) {
    clickView.setOnClickListener {
      // Taps that isInvalidClick rejects for this view with 800L change nothing and do not call
      // the callback.
      if (!AntiShakeUtils.isInvalidClick(it, 800L)) {
        setExpand(!isExpand)
        // The callback receives the state after the flip.
        callback(isExpand)
      }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    autoMeasure(arrow)
    autoMeasure(title)
    // Example: a label 60 wide and an arrow 12 wide with a margin of 10 give 82. With getDp(10) as
    // 20, the click area becomes 82 + 40 = 122.
    val titleWidth = title.measuredWidth + getMeasureWidthWithMargins(arrow)
    clickView.measure(
      toExactlyMeasureSpec(titleWidth + getDp(10) * 2),
      clickView.defaultHeightMeasureSpec(this)
    )
    // The measured width from super is kept, and the height is forced to getDp(50) whatever the
    // parent asked for.
    setMeasuredDimension(
      toExactlyMeasureSpec(measuredWidth),
      toExactlyMeasureSpec(getDp(50))
    )
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    val titleWidth = title.measuredWidth + getMeasureWidthWithMargins(arrow)
    // Centring the combined width, not the label alone, keeps the label and arrow centred as one
    // group.
    title.layout(measuredWidth / 2 - titleWidth / 2, title.toVerticalCenter(this))
    arrow.layout(
      title.right + ((arrow.layoutParams as? ViewGroup.MarginLayoutParams)
        ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0),
      arrow.toVerticalCenter(this)
    )
    // The click area is centred horizontally and starts at the top, so it covers the label and
    // arrow with padding on both sides.
    clickView.layout(clickView.toHorizontalCenter(this), 0)
  }
}
