/*
 * A course card that places its two text lines itself: onMeasure stacks the name and teacher lines
 * with their top margins, and onLayout puts the teacher line under the name. setData fills both
 * texts from a CourseOfflineResponse.
 */
package com.cyrevo.kaoyan.course.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.common.widget.LayoutViewGroup
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineResponse

/**
 * 我的线下课列表项: the course name and its teachers on a white card.
 */
class MineCourseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LayoutViewGroup(context, attrs) {

    private val nameView = buildText(16f, R.color.wd_color_title, 15)
    private val teacherView = buildText(13f, R.color.wd_color_content, 10)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.course_bg_product)
    }

    /**
     * Arguments are the text size in sp, a colour resource and the top margin in dp; every line is
     * indented 15 dp.
     */
    private fun buildText(size: Float, color: Int, top: Int) = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = getDp(top)
            marginStart = getDp(15)
        }
        textSize = size
        setTextColor(getColor(color))
        includeFontPadding = false
    }.also { addView(it) }

    fun setData(item: CourseOfflineResponse) {
        nameView.text = item.name
        // Teacher names are joined with two spaces, so teachers A and B show as "A  B"; an empty
        // list leaves the line empty.
        teacherView.text = item.teacherList.joinToString("  ") { it.name }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(nameView)
        autoMeasure(teacherView)
        // The extra 15 dp is the card's space under the teacher line.
        val height = nameView.measureHeightWithMargins + teacherView.measureHeightWithMargins + getDp(15)
        setMeasuredDimension(measuredWidth, height.toExactlyMeasureSpec())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(nameView, nameView.marginStart, nameView.marginTop)
        layout(teacherView, teacherView.marginStart, nameView.bottom + teacherView.marginTop)
    }
}
