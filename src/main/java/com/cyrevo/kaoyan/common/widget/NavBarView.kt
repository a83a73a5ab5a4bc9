/*
 * A navigation bar built entirely in code, with a fixed height. It has an image button at the
 * start that first shows R.drawable.vector_back_arrow_dark, an end button, a single-line centred
 * title between them and a 1dp divider along the bottom. The property setters and
 * setLeftInvoke/setRightInvoke change the child views directly. onMeasure gives the title whatever
 * width the two buttons and its margins leave, and onLayout places all four children.
 */
package com.cyrevo.kaoyan.common.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginEnd
import androidx.core.view.marginStart

import com.cyrevo.kaoyan.common.R
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.common.libraries.utils.AntiShakeUtils

class NavBarView(
    context: Context,
    attributeSet: AttributeSet? = null
) : LayoutViewGroup(context, attributeSet) {
    private val leftButton: AppCompatImageButton
    private val rightButton: AppCompatImageButton
    private val titleView: AppCompatTextView
    private val line:View

    init {

        leftButton = AppCompatImageButton(context)
            .apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                layoutParams = LayoutParams(getDp(MAX_SIZE), getDp(MAX_SIZE))
                setImageResource(R.drawable.vector_back_arrow_dark)
                setBackgroundColor(Color.TRANSPARENT)
            }
            .also { addView(it) }

        rightButton = AppCompatImageButton(context)
            .apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                layoutParams = LayoutParams(getDp(MAX_SIZE), getDp(MAX_SIZE))
                setBackgroundColor(Color.TRANSPARENT)
                // The button starts INVISIBLE, not GONE, and onMeasure still subtracts its
                // measured width from the title's width; only assigning rightImage reveals it.
                visibility = View.INVISIBLE
            }
            .also { addView(it) }

        titleView = AppCompatTextView(context)
            .apply {
                textSize = 18f
                includeFontPadding = false
                setTextColor(getColor(R.color.wd_color_title))
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, getDp(MAX_SIZE)).apply {
                    // Both margins equal the button size; onMeasure subtracts both from the title
                    // width, and onLayout adds marginStart after the left button.
                    marginStart = getDp(MAX_SIZE)
                    marginEnd = getDp(MAX_SIZE)
                }
                gravity = Gravity.CENTER
                ellipsize = TextUtils.TruncateAt.END
                isSingleLine = true
                visibility = View.INVISIBLE
            }
            .also { addView(it) }

        line = View(context)
            .apply {
                layoutParams = LayoutViewGroup.LayoutParams(LayoutViewGroup.LayoutParams.MATCH_PARENT,getDp(1))
                setBackgroundResource(R.color.wd_color_border)
                // The divider stays hidden until showLine(true) is called.
                visibility =View.GONE
            }.also { addView(it) }
    }

    var title: String? = null
        set(value) {
            titleView.text=value
            // Any assignment, null included, makes the title visible, because it starts INVISIBLE.
            titleView.visibility =View.VISIBLE
            field = value
        }

    var leftImage: Int = 0
        set(value) {
            leftButton.setImageResource(value)
            // This makes the button VISIBLE again even after displayLeftButton = false, while that
            // property's field still reads false.
            leftButton.visibility = View.VISIBLE
            field = value
        }

    var rightImage: Int = 0
        set(value) {
            rightButton.setImageResource(value)
            rightButton.visibility = View.VISIBLE
            field = value
        }

    /**
     * The initializer does not run this setter, so until isLight is assigned the bar keeps the
     * dark arrow and title colour from init, which match the false branch.
     */
    var isLight = true
        set(value) {
            field = value
            if (value) {
                titleView.setTextColor(getColor(R.color.wd_color_FFFFFF))
                // This replaces any icon set through leftImage, so assign leftImage after isLight
                // to keep a custom icon.
                leftButton.setImageResource(R.drawable.vector_back_arrow_light)
            } else {
                titleView.setTextColor(getColor(R.color.wd_color_title))
                leftButton.setImageResource(R.drawable.vector_back_arrow_dark)
            }
        }

    var displayLeftButton = true
        set(value) {
            field = value
            leftButton.visibility = if(value)View.VISIBLE else View.GONE
        }

    /**
     * Returns this so that calls can be chained.
     */
    fun showLine(isShow:Boolean):NavBarView{
        line.visibility = if(isShow)View.VISIBLE else View.GONE
        return this
    }

    fun setLeftInvoke(block: (AppCompatImageButton) -> Unit) {
        leftButton.setOnClickListener {
            // The click is forwarded only when isInvalidClick returns false for this view with the
            // 800L value. The lambda receives the button itself.
            if (!AntiShakeUtils.isInvalidClick(it, 800L)) {
                block.invoke(leftButton)
            }
        }
    }

    fun setRightInvoke(block: (AppCompatImageButton) -> Unit) {
        rightButton.setOnClickListener {
            if (!AntiShakeUtils.isInvalidClick(it, 800L)) {
                block.invoke(rightButton)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        leftButton.autoMeasure()
        rightButton.autoMeasure()
        line.autoMeasure()
        // Example: with a width of 360 and getDp(MAX_SIZE) at 44 for each button and margin, the
        // title gets 360 - 44 - 44 - 44 - 44 = 184.
        val titleMaxSize =
            measuredWidth - leftButton.measuredWidth - rightButton.measuredWidth - titleView.marginStart - titleView.marginEnd
        titleView.measure(
            toExactlyMeasureSpec(titleMaxSize),
            defaultHeightMeasureSpec(titleView, this@NavBarView)
        )
        // The bar's height comes from getDp(MAX_SIZE), whatever heightMeasureSpec asked for.
        setMeasuredDimension(
            toExactlyMeasureSpec(measuredWidth),
            toExactlyMeasureSpec(getDp(MAX_SIZE))
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        leftButton.layout(0, 0)
        rightButton.layout(0, 0, true)
        // The title starts after the left button plus its margin. In the example above it spans 88
        // to 272, leaving 88 for the margin and the right button.
        titleView.layout(leftButton.right + titleView.marginStart, 0)
        // The divider is pinned to the bottom edge of the bar.
        line.layout(0,measuredHeight - line.measuredHeight)
    }

    companion object {
        /**
         * A size in dp passed to getDp, used for each button's edge, both title margins and the
         * bar's height.
         */
        const val MAX_SIZE = 44
    }
}
