/*
 * Builds the evaluation-success screen in code, with the same structure as the failure screen: a
 * nav bar with the evaluation title, a 1dp divider, a success icon and a message. Fields add their
 * views in declaration order. onMeasure then measures each child, and onLayout stacks them using
 * those sizes and the bottoms of the nav bar and icon it has already placed.
 */
package com.cyrevo.kaoyan.course.ui.evaluate.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginTop
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.common.widget.LayoutViewGroup
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.cyrevo.kaoyan.course.R

/**
 * 评价反馈，成功
 */
class EvaluateSuccessView(context: Context) : LayoutViewGroup(context) {

    /**
     * The nav bar's bottom edge is where the divider gets placed.
     */
    private val navBarView: NavBarView = NavBarView(context).apply {
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.title = context.getString(R.string.course_evaluate_title)
        this@EvaluateSuccessView.addView(this)
    }
    private val lineView: View = View(context).apply {
        val height = 1.dp
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        this.setBackgroundColor(this.getColor(R.color.wd_color_border))
        addView(this)
    }
    private val icon: AppCompatImageView = AppCompatImageView(context).apply {
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.setImageResource(R.drawable.course_ic_evaluate_success)
        addView(this)
    }
    private val tip: AppCompatTextView = AppCompatTextView(context).apply {
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.topMargin = 70.dp
        }
        this.setText(R.string.course_evaluate_success)
        this.textSize = 15f
        this.setTextColor(this.getColor(R.color.wd_color_content))
        this.includeFontPadding = false
        addView(this)
    }

    /**
     * Passes the caller's handler straight to the nav bar's left button.
     */
    fun setLeftInvoke(block: (button: AppCompatImageButton) -> Unit) {
        navBarView.setLeftInvoke(block)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        navBarView.autoMeasure()
        lineView.autoMeasure()
        icon.autoMeasure()
        tip.autoMeasure()
        // Children are measured after super.onMeasure, and the view keeps the size super chose.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(navBarView, 0, 0)
        layout(lineView, 0, navBarView.bottom)
        // The horizontal offset centers the icon: a width of 1080 and an icon of 240 give 420. The
        // vertical offset is (measuredHeight - divider bottom) / 2 minus half the icon height.
        layout(
            icon,
            (measuredWidth - icon.measuredWidth) / 2,
            (measuredHeight - lineView.bottom) / 2 - icon.measuredHeight / 2
        )
        // Reads icon.bottom, so the icon must be laid out first; the 70dp margin sets the gap.
        layout(
            tip,
            (measuredWidth - tip.measuredWidth) / 2,
            icon.bottom + tip.marginTop
        )
    }

}
