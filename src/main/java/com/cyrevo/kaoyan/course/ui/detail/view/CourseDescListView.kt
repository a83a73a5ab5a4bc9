/*
 * Builds its four children in the property initialisers, adding each one as it is created, and
 * positions them itself. onMeasure sums the heights of the stacked title, list and dashed line,
 * and onLayout places them top to bottom using the same margins. A subclass passes the title text
 * and sets an adapter on listView.
 */
package com.cyrevo.kaoyan.course.ui.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.common.widget.LayoutViewGroup
import com.cyrevo.kaoyan.course.R

/**
 * Titled list section of the course description (books, materials), laid out like
 * CourseDescTeacherView: title with a tip bar, the list, then a dashed line.
 */
abstract class CourseDescListView(context: Context, attrs: AttributeSet?, title: String) :
    LayoutViewGroup(context, attrs) {

    private val descTitle = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = getDp(15)
            marginStart = getDp(14)
        }
        textSize = 16f
        setTextColor(getColor(R.color.wd_color_title))
        text = title
        includeFontPadding = false
    }.also { addView(it) }

    /**
     * Not counted in the height, since it sits at the left edge within the title's row.
     */
    private val descTipLine = View(context).apply {
        layoutParams = LayoutParams(getDp(2), getDp(12))
        setBackgroundColor(getColor(R.color.wd_color_theme))
    }.also { addView(it) }

    /**
     * The list never scrolls by itself, and OVER_SCROLL_NEVER removes its edge effect.
     */
    protected val listView = RecyclerView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = getDp(10)
        }
        layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = false
        }
        overScrollMode = View.OVER_SCROLL_NEVER
    }.also { addView(it) }

    private val descLine = View(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDp(2)).apply {
            topMargin = getDp(15)
        }
        setBackgroundResource(R.drawable.course_shape_line_dash)
    }.also { addView(it) }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(descTitle)
        autoMeasure(descTipLine)
        autoMeasure(listView)
        autoMeasure(descLine)
        val measureHeight = descTitle.measureHeightWithMargins + listView.measureHeightWithMargins + descLine.measureHeightWithMargins
        setMeasuredDimension(measuredWidth, measureHeight.toExactlyMeasureSpec())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(descTitle, descTitle.marginStart, descTitle.marginTop)
        // Centres the bar on the title: a title bottom of 105 px, title height 60 and bar height
        // 36 give y = 105 - 30 - 18 = 57, so the bar spans 57 to 93 around the title's middle at
        // 75.
        layout(descTipLine, 0, descTitle.bottom - descTitle.measuredHeight / 2 - descTipLine.measuredHeight / 2)
        // Each view starts at the previous one's bottom plus its own top margin, the same amounts
        // onMeasure adds up, so a change here needs the matching change there.
        layout(listView, 0, descTitle.bottom + listView.marginTop)
        layout(descLine, 0, listView.bottom + descLine.marginTop)
    }
}
