/*
 * Shows one material entry on the course detail page as a dot and a line of text. The structure
 * matches the book item: init creates the children with fixed margins, and setMaterialInfo sets
 * only the text. Measuring fits the text into the width that remains after the dot, and the row's
 * height is the text's height. Layout places the text before the dot, because the dot's vertical
 * position is computed from the text.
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
 * 课程详情页资料信息
 */
class CourseDetailMaterialsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LayoutViewGroup(context, attrs) {
    private val oval: View
    private val materialName: AppCompatTextView

    init {
        oval = View(context).apply {
            layoutParams = LayoutParams(3.dp, 3.dp).apply {
                marginStart = 16.dp
            }
            setBackgroundResource(R.drawable.course_shape_oval_theme)
            addView(this)
        }

        materialName = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginStart = 10.dp
            }
            textSize = 14f
            // Without font padding, the measured text height, and so the row height, stays close
            // to the glyphs.
            includeFontPadding = false
            setTextColor(getColor(R.color.wd_color_content))
            addView(this)
        }
    }

    fun setMaterialInfo(name: String) {
        materialName.text = name
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(oval)
        // If the row measures 300 px and the dot takes 19 px with its margin, 281 px remain. The
        // text is then measured at 281 - 2 × 10 = 261 px.
        val width = measuredWidth - oval.measureWidthWithMargins
        // keep the start margin free on both sides of the text
        val materialNameWidth =
            width - materialName.marginStart * 2
        materialName.measure(
            materialNameWidth.toExactlyMeasureSpec(),
            materialName.defaultHeightMeasureSpec(this)
        )
        // The height from the parent spec is not used, so the row is exactly as tall as the text.
        setMeasuredDimension(measuredWidth, materialName.measuredHeight.toExactlyMeasureSpec())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(
            materialName,
            oval.measureWidthWithMargins + materialName.marginStart,
            materialName.toVerticalCenter(this)
        )
        // This needs the text's final bounds, so it comes after the text's layout. The dot's top
        // is half a dot above the text's vertical middle.
        layout(
            oval,
            oval.marginStart,
            materialName.bottom - materialName.measuredHeight / 2 - oval.measuredHeight / 2
        )
    }
}
