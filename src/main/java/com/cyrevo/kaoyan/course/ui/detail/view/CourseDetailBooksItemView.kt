/*
 * Shows one book on the course detail page as a small dot followed by its name. init builds both
 * children in code, and setBookInfo only changes the text. onMeasure gives the text the width left
 * after the dot and makes the row exactly as tall as the text. onLayout then places the text first
 * and centers the dot on it.
 */
package com.cyrevo.kaoyan.course.ui.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginStart
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.common.widget.LayoutViewGroup
import com.cyrevo.kaoyan.course.R

/**
 * 课程详情页书籍信息
 */
class CourseDetailBooksItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LayoutViewGroup(context, attrs) {
    /**
     * A 3dp dot drawn from an oval shape drawable, with a 16dp start margin, that sits before the
     * text like a bullet.
     */
    private val oval: View
    private val bookName: AppCompatTextView

    init {
        oval = View(context).apply {
            layoutParams = LayoutParams(3.dp, 3.dp).apply {
                marginStart = 16.dp
            }
            setBackgroundResource(R.drawable.course_shape_oval_theme)
            addView(this)
        }

        bookName = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginStart = 10.dp
            }
            textSize = 14f
            // Dropping the font padding lets the text's measured height, which becomes the row
            // height, fit the glyphs more tightly.
            includeFontPadding = false
            setTextColor(getColor(R.color.wd_color_content))
            addView(this)
        }
    }

    fun setBookInfo(name: String) {
        bookName.text = name
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(oval)
        val width = measuredWidth - oval.measureWidthWithMargins
        // keep the start margin free on both sides of the text
        val bookNameWidth = width - bookName.marginStart * 2
        bookName.measure(
            bookNameWidth.toExactlyMeasureSpec(),
            bookName.defaultHeightMeasureSpec(this)
        )
        // The parent's height spec is ignored, so the row is always exactly the text's measured
        // height.
        setMeasuredDimension(measuredWidth, bookName.measuredHeight.toExactlyMeasureSpec())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(
            bookName,
            oval.measureWidthWithMargins + bookName.marginStart,
            bookName.toVerticalCenter(this)
        )
        // This must follow the text's layout, because the text's bottom minus half its height is
        // its middle. For example, a 20 px text ending at 20 puts a 3 px dot's top at 20 - 10 - 1
        // = 9.
        layout(
            oval,
            oval.marginStart,
            bookName.bottom - bookName.measuredHeight / 2 - oval.measuredHeight / 2
        )
    }
}
