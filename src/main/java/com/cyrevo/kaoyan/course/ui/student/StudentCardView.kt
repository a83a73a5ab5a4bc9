/*
 * Draws a fixed-height student card with a dark header band, a student panel holding the avatar,
 * name, phone and ID line, a two-column school and manager panel, and a product caption at the
 * bottom. Each child view is built and added inside its own property initializer, so the drawing
 * order follows the declaration order and the backgrounds end up beneath the text. setStudentInfo
 * fills in the texts and starts an asynchronous avatar load. onMeasure fixes the height and
 * derives some child widths from others. onLayout then places every child by hand from those
 * measured sizes, so it depends on the measure pass having already run.
 */
package com.cyrevo.kaoyan.course.ui.student

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.common.libraries.extensions.getDrawable
import com.cyrevo.kaoyan.common.widget.LayoutViewGroup
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.data.local.card.StudentCardResponse
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 学生卡片
 */
class StudentCardView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LayoutViewGroup(context, attributeSet) {

    /**
     * Added first, so it lies under every other child. Its bottom edge, 170dp down, is the anchor
     * from which onLayout positions the school panel.
     */
    private val headerBackground = View(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 170.dp)
        setBackgroundColor(getColor(R.color.wd_color_666666))
        addView(this)
    }

    /**
     * Placed at its own marginStart and topMargin in onLayout. Its left, top and measured width
     * form the frame for the avatar, name, phone and ID rows.
     */
    private val studentBackground = View(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 177.dp).apply {
            marginStart = 16.dp
            marginEnd = 16.dp
            topMargin = 10.dp
        }
        setBackgroundResource(R.drawable.course_bg_student_card)
        addView(this)
    }

    /**
     * onLayout lines its bottom up with studentBackground.bottom, so this image covers the lower
     * strip of the student panel at its natural height.
     */
    private val studentBottomBackground = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setImageResource(R.drawable.course_bg_student_bottom)
        addView(this)
    }

    /**
     * Its top is header bottom plus topMargin plus another 20dp added in onLayout: 170 + 20 + 20 =
     * 210dp. With its 118dp height, its bottom is at 328dp.
     */
    private val schoolBackground = View(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 118.dp).apply {
            marginStart = 16.dp
            marginEnd = 16.dp
            topMargin = 20.dp
        }
        setBackgroundResource(R.drawable.shape_corners_10_ffffff)
        addView(this)
    }

    /**
     * The marginEnd keeps an 8dp gap between this icon and the product caption it sits to the left
     * of.
     */
    private val left = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginEnd = 8.dp
        }
        setImageResource(R.drawable.course_ic_product_left)
        addView(this)
    }

    private val right = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginStart = 8.dp
        }
        setImageResource(R.drawable.course_ic_product_right)
        addView(this)
    }

    /**
     * Centered horizontally in the band between the school panel's bottom and this view's bottom.
     */
    private val product = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textSize = 17f
        setText(R.string.course_student_product)
        includeFontPadding = false
        setTextColor(getColor(R.color.wd_color_title))
        addView(this)
    }

    /**
     * The margins are offsets from the student panel's corner, not from this view. The drawable
     * set here stays until an avatar load succeeds.
     */
    private val avatar = CircleImageView(context).apply {
        layoutParams = LayoutParams(55.dp, 55.dp).apply {
            marginStart = 30.dp
            topMargin = 29.dp
        }
        borderColor = Color.WHITE
        borderWidth = 1.dp
        setImageResource(R.drawable.ic_avatar)
        addView(this)
    }

    /**
     * The WRAP_CONTENT width does not apply in practice, because onMeasure gives it an exact width
     * from the space that avatar and phone leave. Single-line ellipsizing then cuts long names.
     */
    private val name = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginStart = 12.dp
            marginEnd = 12.dp
        }
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
        textSize = 18f
        includeFontPadding = false
        setTextColor(getColor(R.color.wd_color_EBC89B))
        addView(this)
    }

    /**
     * Its wrapped width is subtracted from the space available to name, so a longer phone string
     * makes the name area narrower.
     */
    private val phone = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 32.dp)
        setBackgroundResource(R.drawable.course_shape_btn_student_phone)
        textSize = 14f
        includeFontPadding = false
        gravity = Gravity.CENTER_VERTICAL
        setPadding(5.dp, 0, 5.dp, 0)
        compoundDrawablePadding = 4.dp
        setCompoundDrawablesWithIntrinsicBounds(
            getDrawable(R.drawable.course_ic_student_phone),
            null,
            null,
            null
        )
        setTextColor(getColor(R.color.wd_color_title))
        addView(this)
    }

    /**
     * Hidden with INVISIBLE rather than GONE, so it is still measured and laid out with a real
     * size. setStudentInfo shows it once the ID text is filled in.
     */
    private val cardLeft = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(14.dp, 14.dp).apply {
            marginEnd = 4.dp
        }
        visibility = View.INVISIBLE
        setImageResource(R.drawable.course_ic_card_left)
        addView(this)
    }

    private val cardRight = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(14.dp, 14.dp).apply {
            marginStart = 4.dp
        }
        visibility = View.INVISIBLE
        setImageResource(R.drawable.course_ic_card_right)
        addView(this)
    }

    /**
     * Centered horizontally in the whole view, and placed topMargin below the avatar's bottom
     * edge.
     */
    private val card = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = 30.dp
        }
        textSize = 16f
        gravity = Gravity.CENTER_VERTICAL
        includeFontPadding = false
        setTextColor(getColor(R.color.wd_color_EBC89B))
        addView(this)
    }

    /**
     * Vertical divider centered in the school panel, top-aligned with the column labels.
     */
    private val line = View(context).apply {
        layoutParams = LayoutParams(1.dp, 17.dp)
        setBackgroundColor(getColor(R.color.wd_color_content))
        addView(this)
    }

    private val schoolTip = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = 20.dp
        }
        textSize = 16f
        setText(R.string.course_student_school)
        includeFontPadding = false
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(getColor(R.color.wd_color_content))
        addView(this)
    }

    private val manageTip = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textSize = 16f
        setText(R.string.course_student_manage)
        includeFontPadding = false
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(getColor(R.color.wd_color_content))
        addView(this)
    }

    /**
     * The fixed 120dp by 32dp size means long school names are ellipsized inside the button
     * background rather than widening it.
     */
    private val school = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(120.dp, 32.dp).apply {
            topMargin = 20.dp
        }
        setPadding(15.dp, 0, 15.dp, 0)
        textSize = 16f
        includeFontPadding = false
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.course_shape_btn_student_school)
        setTextColor(Color.WHITE)
        addView(this)
    }

    /**
     * Keeps whatever text it already has when setStudentInfo gets a null manager, so it stays
     * empty until a non-null value arrives.
     */
    private val manage = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(120.dp, 32.dp)
        textSize = 16f
        includeFontPadding = false
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
        setBackgroundResource(R.drawable.course_shape_btn_student_manage)
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        addView(this)
    }

    /**
     * Updates all text fields at once. The avatar arrives later, because the image request only
     * enqueues work and returns immediately.
     */
    fun setStudentInfo(data: StudentCardResponse) {
        val request = ImageRequest.Builder(context)
            .crossfade(true)
            .placeholder(R.drawable.ic_avatar)
            .error(R.drawable.ic_avatar)
            .data(data.avatar)
            .target(object : Target {
                // Because the request uses this custom Target, its placeholder and error drawables
                // are passed to onStart and onError. Those are empty, so on failure the avatar
                // keeps the image it already shows.
                override fun onError(error: Drawable?) {

                }

                override fun onStart(placeholder: Drawable?) {

                }

                override fun onSuccess(result: Drawable) {
                    avatar.setImageDrawable(result)
                }
            }).build()
        // The image loader is the one Coil ties to the context. enqueue does not block, so the
        // text lines below run before onSuccess.
        val imageLoader = request.context.imageLoader
        imageLoader.enqueue(request)

        name.text = data.name
        phone.text = data.phone
        // The ID number is formatted into a string resource, which may add a label around it.
        card.text = context.getString(R.string.course_student_product_card, data.idCard)
        cardLeft.visibility = View.VISIBLE
        cardRight.visibility = View.VISIBLE
        school.text = data.schoolName
        // A null manager is skipped rather than cleared.
        data.manager?.let {
            manage.text = it
        }
    }

    /**
     * The parent measures first so that measuredWidth is known. The height is then fixed at 400dp
     * whatever the spec asks for.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, 400.dp)

        headerBackground.autoMeasure()
        // For example, a 360dp wide view gives a student panel 360 - 16 - 16 = 328dp wide.
        val studentBackgroundWidth =
            measuredWidth - studentBackground.marginStart - studentBackground.marginEnd
        studentBackground.measure(
            studentBackgroundWidth.toExactlyMeasureSpec(),
            studentBackground.defaultHeightMeasureSpec(this)
        )
        studentBottomBackground.autoMeasure()
        val schoolWidth =
            measuredWidth - schoolBackground.marginStart - schoolBackground.marginEnd
        schoolBackground.measure(
            schoolWidth.toExactlyMeasureSpec(),
            schoolBackground.defaultHeightMeasureSpec(this)
        )

        // avatar and phone must be measured before name, because name's width is computed from
        // their measured widths.
        avatar.autoMeasure()
        phone.autoMeasure()
        card.autoMeasure()
        cardLeft.autoMeasure()
        cardRight.autoMeasure()
        // For example, in a 328dp panel with the avatar taking 55 + 30 = 85dp and the phone
        // measuring 110dp, name gets 328 - 85 - 110 - 12 - 12 = 109dp.
        val width =
            studentBackground.measuredWidth - avatar.measureWidthWithMargins - phone.measureWidthWithMargins - name.marginStart - name.marginEnd
        name.measure(width.toExactlyMeasureSpec(), name.defaultHeightMeasureSpec(this))

        schoolTip.autoMeasure()
        line.autoMeasure()
        manageTip.autoMeasure()
        school.autoMeasure()
        manage.autoMeasure()

        left.autoMeasure()
        right.autoMeasure()
        product.autoMeasure()
    }

    /**
     * Positions rely entirely on sizes from onMeasure, and each row is placed relative to a panel
     * or sibling set earlier in this method. Reordering the calls would read stale bounds.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        headerBackground.layout(0, 0)
        val studentBackgroundTop =
            (studentBackground.layoutParams.let { if (it is MarginLayoutParams) it.topMargin else 0 })
        studentBackground.layout(
            studentBackground.layoutParams.let { (if (it is MarginLayoutParams) it.marginStart else 0) },
            studentBackgroundTop
        )
        // Uses studentBackground.bottom, so this line must come after the student panel is laid
        // out.
        studentBottomBackground.layout(0, studentBackground.bottom - studentBottomBackground.measuredHeight)
        schoolBackground.layout(
            schoolBackground.layoutParams.let { (if (it is MarginLayoutParams) it.marginStart else 0) },
            headerBackground.bottom + (schoolBackground.layoutParams.let { if (it is MarginLayoutParams) it.topMargin else 0 }) + 20.dp
        )

        // The avatar's margins are added to the student panel's origin. That puts it at 16 + 30 =
        // 46dp from the left and 10 + 29 = 39dp from the top.
        avatar.layout(
            studentBackground.left + (avatar.layoutParams.let { (if (it is MarginLayoutParams) it.marginStart else 0) }),
            studentBackground.top + (avatar.layoutParams.let { (if (it is MarginLayoutParams) it.topMargin else 0) })
        )

        // The vertical position centers the phone on the avatar: with a 55dp avatar and a 32dp
        // phone, the top is avatar.top + 11.5dp.
        phone.layout(
            studentBackground.layoutParams.let { (if (it is MarginLayoutParams) it.marginEnd else 0) },
            avatar.top + (avatar.measuredHeight - phone.measuredHeight) / 2,
            true
        )
        card.layout(
            card.toHorizontalCenter(this),
            avatar.bottom + (card.layoutParams.let { (if (it is MarginLayoutParams) it.topMargin else 0) })
        )
        // cardLeft is placed immediately left of card using its width with margins and is
        // top-aligned with card. cardRight is bottom-aligned with card instead.
        cardLeft.layout(card.left - cardLeft.measureWidthWithMargins, card.top)
        cardRight.layout(
            card.right + (cardRight.layoutParams.let { (if (it is MarginLayoutParams) it.marginStart else 0) }),
            card.bottom - cardRight.measuredHeight
        )
        // Name sits after the avatar plus its marginStart, vertically centered on the avatar the
        // same way as phone.
        name.layout(
            avatar.right + (name.layoutParams.let { (if (it is MarginLayoutParams) it.marginStart else 0) }),
            avatar.top + (avatar.measuredHeight - name.measuredHeight) / 2
        )

        // The two columns are centered at one quarter and three quarters of the school panel. For
        // a 328dp panel, offset is 82dp, so the centers fall at 82dp and 164 + 82 = 246dp from the
        // panel's left edge.
        val offset = schoolBackground.measuredWidth / 4
        schoolTip.layout(
            schoolBackground.left + (offset - schoolTip.measuredWidth / 2),
            schoolBackground.top + (schoolTip.layoutParams.let { (if (it is MarginLayoutParams) it.topMargin else 0) })
        )
        // Placed topMargin below schoolTip's bottom, which gives the school column its
        // label-above-button layout.
        school.layout(
            schoolBackground.left + (offset - school.measuredWidth / 2),
            schoolTip.bottom + (school.layoutParams.let { (if (it is MarginLayoutParams) it.topMargin else 0) })
        )
        line.layout(
            schoolBackground.left + schoolBackground.measuredWidth / 2 - line.measuredWidth / 2,
            schoolTip.top
        )
        // Uses marginStart instead of schoolBackground.left. Both are the same value, because the
        // panel was laid out at its marginStart.
        manageTip.layout(
            schoolBackground.measuredWidth / 2 +
                    (schoolBackground.layoutParams.let { if (it is MarginLayoutParams) it.marginStart else 0 }) +
                    offset - manageTip.measuredWidth / 2,
            schoolTip.top
        )
        // Shares school's top so the two buttons line up, and is centered on the same
        // three-quarter point as manageTip.
        manage.layout(
            schoolBackground.measuredWidth / 2 +
                    (schoolBackground.layoutParams.let { if (it is MarginLayoutParams) it.marginStart else 0 }) +
                    offset - manage.measuredWidth / 2,
            school.top
        )

        // Centers the caption in the space below the school panel, then shifts it down 10dp. For
        // example, with the panel bottom at 328dp in a 400dp view and a 20dp caption, the top is
        // 328 + (72 - 20) / 2 + 10 = 364dp.
        val centerTop =
            schoolBackground.bottom + (measuredHeight - schoolBackground.bottom - product.measuredHeight) / 2 + 10.dp
        val lineTop =
            schoolBackground.bottom + (measuredHeight - schoolBackground.bottom - left.measuredHeight) / 2 + 10.dp
        // The left icon is placed by subtracting its marginEnd and width from product.left. The
        // right icon reuses lineTop, which is computed from the left icon's height.
        product.layout(product.toHorizontalCenter(this), centerTop)
        (product.left - (left.layoutParams.let {
            (if (it is MarginLayoutParams) it.marginEnd else 0)
        }) - left.measuredWidth).let {
            left.layout(it, lineTop)
        }
        right.layout(
            product.right + (right.layoutParams.let {
                (if (it is MarginLayoutParams) it.marginStart else 0)
            }),
            lineTop
        )
    }
}
