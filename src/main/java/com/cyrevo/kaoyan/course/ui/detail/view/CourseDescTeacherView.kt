/*
 * Builds the teacher-introduction block of a course detail page as a custom LayoutViewGroup. It
 * has a fixed heading text, a small theme-coloured marker bar, a non-scrolling RecyclerView fed by
 * the public mCourseTeacherAdapter, and a dashed separator. Each builder adds its view as soon as
 * it is created, so the child order follows the property initializers. onMeasure sums the stacked
 * heights, and onLayout places each child below the previous one, with the marker bar centred on
 * the heading.
 */
package com.cyrevo.kaoyan.course.ui.detail.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.common.utils.decoration.HorizontalDividerItemDecoration
import com.cyrevo.kaoyan.common.widget.LayoutViewGroup
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.ui.detail.adapter.CourseTeacherAdapter

/**
 * 课程描述的老师介绍
 */
class CourseDescTeacherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LayoutViewGroup(context, attrs) {

    private val teacherDescTitle: AppCompatTextView = buildTipText()//介绍老师标题
    private val teacherDescLine: View = buildTipLine()
    private val teacherList: RecyclerView //老师列表
    /**
     * Public so the caller can hand teacher items to it; the list takes its height from this
     * adapter's rows.
     */
    val mCourseTeacherAdapter = CourseTeacherAdapter()

    init {
        teacherList = buildListView().apply {
            // Fixed size is turned off because the list's wrap-content height changes with the
            // number of teachers and must be measured again when the adapter's data changes.
            setHasFixedSize(false)
            // A transparent 10 dp divider after every item, the last one included, works as
            // vertical spacing between teacher rows.
            addItemDecoration(
                HorizontalDividerItemDecoration.Companion.Builder(context)
                    .color(Color.TRANSPARENT)
                    .showLastDivider().size(getDp(10)).build()
            )
            adapter = mCourseTeacherAdapter
        }
    }

    /**
     * Declared after the init block, and initializers run in declaration order, so this separator
     * is the last child added, after the list.
     */
    private val teacherLine = buildLine()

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
                marginStart = getDp(14)
            }
            textSize = 16f
            setTextColor(getColor(R.color.wd_color_title))
            text = "名师介绍"
            includeFontPadding = false
        }.also { addView(it) }
    }

    private fun buildListView(): RecyclerView {
        return RecyclerView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = getDp(10)
            }
            // Vertical scrolling is switched off so the list never scrolls by itself and shows its
            // rows at the height it is measured to.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            overScrollMode = View.OVER_SCROLL_NEVER
        }.also { addView(it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(teacherDescTitle)
        autoMeasure(teacherDescLine)
        autoMeasure(teacherList)
        autoMeasure(teacherLine)
        // The marker bar is left out because onLayout centres it inside the heading's height, so
        // it adds nothing to the stack.
        val measureHeight = teacherDescTitle.measureHeightWithMargins + teacherList.measureHeightWithMargins + teacherLine.measureHeightWithMargins
        setMeasuredDimension(measuredWidth, measureHeight.toExactlyMeasureSpec())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(teacherDescTitle, teacherDescTitle.marginStart, teacherDescTitle.marginTop)
        // Centres the bar on the heading. For example, a heading spanning 45 to 93 px (height 48)
        // and a 36 px bar give 93 - 24 - 18 = 51, so the bar spans 51 to 87 around the heading's
        // midpoint of 69.
        layout(teacherDescLine, 0,
                teacherDescTitle.bottom - teacherDescTitle.measuredHeight / 2 - teacherDescLine.measuredHeight / 2)
        layout(teacherList, 0, teacherDescTitle.bottom + teacherList.marginTop)
        layout(teacherLine, 0, teacherList.bottom + teacherLine.marginTop)
    }

}
