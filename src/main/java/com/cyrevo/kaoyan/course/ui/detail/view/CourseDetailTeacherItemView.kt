/*
 * Shows one teacher on the course detail page: a 50dp round avatar on the start side, with the
 * name and then the description stacked to its right. setTeacherInfo starts an asynchronous avatar
 * load and sets both texts at once. onMeasure measures the avatar and name, fits the description
 * to the width after the avatar, and takes the taller of the avatar and the text stack as the row
 * height. onLayout must run in order: the avatar first, then the name aligned to it, then the
 * description aligned under the name.
 */
package com.cyrevo.kaoyan.course.ui.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginStart
import coil.imageLoader
import coil.request.ImageRequest
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.common.widget.LayoutViewGroup
import com.cyrevo.kaoyan.course.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 课程详情页老师介绍
 */
class CourseDetailTeacherItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LayoutViewGroup(context, attrs) {
    private val avatar: CircleImageView
    private val teacherName: AppCompatTextView
    private val teacherDesc: AppCompatTextView

    init {
        avatar = CircleImageView(context).apply {
            layoutParams = LayoutParams(50.dp, 50.dp).apply {
                marginStart = 16.dp
            }
            setImageResource(R.drawable.ic_avatar)
            addView(this)
        }

        teacherName = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginStart = 10.dp
            }
            textSize = 14f
            includeFontPadding = false
            setTextColor(getColor(R.color.wd_color_title))
            addView(this)
        }

        teacherDesc = AppCompatTextView(context).apply {
            // The MATCH_PARENT width does not decide the size, because onMeasure measures this
            // view with an exact width of its own.
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                marginStart
                topMargin = 5.dp
            }
            textSize = 14f
            includeFontPadding = false
            setTextColor(getColor(R.color.wd_color_content))
            addView(this)
        }
    }

    /**
     * The avatar view is the request's target, so it shows the placeholder and error drawables, and
     * a newer request for a recycled row replaces the older one.
     */
    fun setTeacherInfo(avatar: String, name: String, desc: String) {
        val request = ImageRequest.Builder(context)
            .crossfade(true)
            .placeholder(R.drawable.ic_avatar)
            .error(R.drawable.ic_avatar)
            .data(avatar)
            .target(this.avatar).build()

        // The load goes through the Coil image loader of the builder's context and returns before
        // the image arrives, while the texts are set straight away.
        request.context.imageLoader.enqueue(request)
        teacherName.text = name
        // Carriage returns and line feeds are removed so the description has no forced breaks,
        // though it still wraps inside its exact measured width.
        teacherDesc.text = desc.replace("\r", "").replace("\n", "")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(avatar)
        autoMeasure(teacherName)
        val width = measuredWidth - avatar.measureWidthWithMargins
        // the description lines up with the name, leaving its start margin free on both sides
        val teacherDescWidth =
            width - teacherName.marginStart * 2
        teacherDesc.measure(
            teacherDescWidth.toExactlyMeasureSpec(),
            teacherDesc.defaultHeightMeasureSpec(this)
        )

        // The row takes the taller of the avatar and the name-plus-description stack. For example,
        // a 16 px name over a 21 px description block gives 37, which is less than a 50 px avatar,
        // so the row is 50 px tall. When the two are equal, the else branch gives the same value.
        if (avatar.measuredHeight > teacherDesc.measureHeightWithMargins + teacherName.measuredHeight) {
            setMeasuredDimension(measuredWidth, avatar.measuredHeight.toExactlyMeasureSpec())
        } else {
            setMeasuredDimension(
                measuredWidth,
                (teacherDesc.measureHeightWithMargins + teacherName.measuredHeight).toExactlyMeasureSpec()
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(avatar, avatar.marginStart, 0)
        // The name's top lines up with the avatar's top, so this call depends on the avatar
        // already being laid out.
        layout(teacherName, avatar.right + teacherName.marginStart, avatar.top)
        // The description starts at the name's left edge just below the name, offset by its top
        // margin. If its params carry no margins, the offset is 0.
        layout(
            teacherDesc,
            teacherName.left,
            teacherName.bottom + ((teacherDesc.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        )
    }
}
