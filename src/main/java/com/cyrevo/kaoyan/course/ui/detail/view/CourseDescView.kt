/*
 * Renders the course summary block of a course detail page. It shows a title of up to two lines,
 * then a row with the lesson count on the left and the service date on the right. Below that come
 * a dashed separator, a fixed heading with a theme-coloured marker bar, the description text and a
 * closing separator. The init block creates and adds every view, and setData fills the four texts
 * from caller strings. onMeasure gives the title and description the width inside the title's
 * margins and sums the stacked rows; onLayout stacks each child under the previous one.
 */
package com.cyrevo.kaoyan.course.ui.detail.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import com.blankj.utilcode.util.StringUtils
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.common.widget.LayoutViewGroup
import com.cyrevo.kaoyan.course.R

/**
 * 课程描述,课程名称，日期
 */
class CourseDescView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LayoutViewGroup(context, attrs) {

    private val title: AppCompatTextView
    private val date: AppCompatTextView
    private val lessonCount: AppCompatTextView
    private val titleLine: View
    private val courseDescTitle: AppCompatTextView
    private val courseDesc: AppCompatTextView
    private val courseDescLine: View
    private val descLine: View

    init {
        title = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = getDp(14)
                marginEnd = getDp(14)
                topMargin = getDp(12)
            }
            textSize = 16f
            setTextColor(getColor(R.color.wd_color_title))
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
        }.also { addView(it) }

        date = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { topMargin = getDp(10) }
            textSize = 13f
            setTextColor(getColor(R.color.wd_color_button))
            includeFontPadding = false
        }.also { addView(it) }

        // There is no top margin here because onLayout puts this view at date.top, so the lesson
        // count and the date share one row.
        lessonCount = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textSize = 13f
            setTextColor(getColor(R.color.wd_color_button))
            includeFontPadding = false
        }.also { addView(it) }

        titleLine = buildLine()
        courseDescTitle = buildTipText()
        // This view has no start margin of its own. onLayout places it at title.left and onMeasure
        // gives it the title's inner width, so it lines up with the title on both sides.
        courseDesc = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = getDp(10)
            }
            textSize = 14f
            setTextColor(getColor(R.color.wd_color_content))
            includeFontPadding = false
        }.also { addView(it) }
        courseDescLine = buildTipLine()
        descLine = buildLine()
    }

    private fun buildLine(): View {
        return View(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDp(2)).apply {
                topMargin = getDp(15)
            }
            setBackgroundResource(R.drawable.course_shape_line_dash)
        }.also { addView(it) }
    }

    private fun buildTipLine(): View {
        return View(context).apply {
            layoutParams = LayoutParams(getDp(2), getDp(12))
            setBackgroundColor(getColor(R.color.wd_color_theme))
        }.also { addView(it) }
    }

    private fun buildTipText(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = getDp(15)
            }
            textSize = 16f
            setTextColor(getColor(R.color.wd_color_title))
            text = "课程介绍"
            includeFontPadding = false
        }.also { addView(it) }
    }

    /**
     * The lessonCount parameter shadows the field of the same name, which is why the field is
     * written through this. The count and the date are formatted into string resources, while the
     * name and the description are shown as given.
     */
    fun setData(courseName: String, lessonCount: String, serviceDate: String, desc: String) {
        title.text = courseName
        this.lessonCount.text = StringUtils.getString(R.string.course_details_lesson_count, lessonCount)
        date.text = StringUtils.getString(R.string.course_details_date, serviceDate)
        courseDesc.text = desc
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The inner width between the title's margins. For example, a width of 1080 px with 42 px
        // margins on each side gives 996 px. The title and the description are both measured at
        // exactly this width, so their text wraps before the right margin.
        val widthSize = measuredWidth - title.marginStart - title.marginEnd
        title.measure(widthSize.toExactlyMeasureSpec(), title.defaultHeightMeasureSpec(this))
        autoMeasure(date)
        autoMeasure(lessonCount)
        autoMeasure(titleLine)
        autoMeasure(courseDescTitle)
        autoMeasure(courseDescLine)
        // The description is measured at the same exact width as the title, because onLayout
        // starts it at the title's left edge.
        courseDesc.measure(widthSize.toExactlyMeasureSpec(), courseDesc.defaultHeightMeasureSpec(this))
        autoMeasure(descLine)
        var measureHeight = 0
        measureHeight += title.measureHeightWithMargins
        // Only the date is counted for the shared date and lesson-count row. courseDescLine is
        // also skipped, because it sits centred inside the heading's height.
        measureHeight += date.measureHeightWithMargins
        measureHeight += titleLine.measureHeightWithMargins
        measureHeight += courseDescTitle.measureHeightWithMargins
        measureHeight += courseDesc.measureHeightWithMargins
        measureHeight += descLine.measureHeightWithMargins
        setMeasuredDimension(measuredWidth, measureHeight.toExactlyMeasureSpec())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(title, title.marginStart, title.marginTop)
        // date is placed from the right edge
        layout(date, title.marginEnd, title.bottom + date.marginTop, true)
        // Starting at date.top puts the lesson count on the date's row, left-aligned with the
        // title.
        layout(lessonCount, title.marginStart, date.top)
        layout(titleLine, 0, lessonCount.bottom + titleLine.marginTop)
        // title.left equals title.marginStart after the first layout call, so the heading takes
        // the title's indent.
        layout(courseDescTitle, title.left, titleLine.bottom + courseDescTitle.marginTop)
        // Centres the marker bar vertically on the heading with the same arithmetic used in
        // CourseDescTeacherView.
        layout(courseDescLine, 0,
                courseDescTitle.bottom - courseDescTitle.measuredHeight / 2 - courseDescLine.measuredHeight / 2)
        layout(courseDesc, title.left, courseDescTitle.bottom + courseDesc.marginTop)
        // The closing separator has x = 0 and a 15 dp top margin, placing it under the description
        // text.
        layout(descLine, 0, courseDesc.bottom + descLine.marginTop)
    }
}
