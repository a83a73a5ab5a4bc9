/*
 * Binds a Hubei-region course entry into its row: the name, a time and room line, a status label,
 * a sign-in button and the teacher's avatar. The adapter sends entries here when their view type
 * matches this provider's itemViewType. The button is registered as a child click view in init, so
 * taps on it arrive in onChildClick. For the button's visibility, the status text and the tap
 * action, classStatus alone picks the case.
 */
package com.cyrevo.kaoyan.course.ui.current.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isGone
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.ViewTarget
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.common.libraries.extensions.getColorValue
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.common.libraries.extensions.dp
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse
import com.cyrevo.kaoyan.course.data.local.course.Region
import com.cyrevo.kaoyan.course.ui.listener.OnCourseClickListener
import de.hdodenhof.circleimageview.CircleImageView

class CurrentCourseHuBeiProvider(private val listener: OnCourseClickListener) :
    BaseItemProvider<CourseCalendarResponse>() {

    init {
        // Registering the id is what routes taps on the button to onChildClick below.
        addChildClickViewIds(R.id.btn_type)
    }

    override val itemViewType: Int
        get() = Region.HuBei.type

    override val layoutId: Int
        get() = R.layout.course_item_current_hubei

    override fun convert(holder: BaseViewHolder, item: CourseCalendarResponse) {
        holder.setText(R.id.tv_name, item.classCourseName)

        // The info line is built from spans: the time, then a 3 dp gap, then, only when a room
        // name exists, a separator, another gap and the room name. setForegroundColor colours the
        // span appended just before it, so the separator and room name get the content colour and
        // the time does not.
        val spanUtils = SpanUtils.with(holder.getView<TextView>(R.id.tv_info))
        spanUtils.append(item.classTime)
        spanUtils.appendSpace(3.dp)
        if (item.classRoomName.isNotEmpty()) {
            spanUtils.append("|")
            spanUtils.setForegroundColor(context.getColorValue(R.color.wd_color_content))
            spanUtils.appendSpace(3.dp)
            spanUtils.append(item.classRoomName)
            spanUtils.setForegroundColor(context.getColorValue(R.color.wd_color_content))
        }
        // create() applies the built text to tv_info, which is why its return value is unused.
        spanUtils.create()

        handleButtonUi(
            holder.getView(R.id.btn_type),
            getHubeiButtonText(),
            item.classStatus
        )

        // Status 3 shows the same not-started label as 0. Any unlisted status clears the label, so
        // a recycled row does not keep an old status.
        when (item.classStatus) {
            0 -> holder.setText(R.id.tv_status, R.string.course_status_not_start)
            1 -> holder.setText(R.id.tv_status, R.string.course_status_start)
            2 -> holder.setText(R.id.tv_status, R.string.course_status_finish)
            3 -> holder.setText(R.id.tv_status, R.string.course_status_not_start)
            else -> holder.setText(R.id.tv_status, null)
        }

        with(holder.getView<CircleImageView>(R.id.iv_avatar)) {
            // The placeholder and the error image are both the default avatar, so a failed load
            // still shows an avatar. The request is enqueued on the image loader taken from its
            // own context.
            ImageRequest.Builder(this@CurrentCourseHuBeiProvider.context)
                .crossfade(true)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .data(item.teacherAvatar)
                .target(object : ViewTarget<CircleImageView> {
                    // Bound to the view, so a newer request for this view replaces the older one;
                    // onStart and onError show the placeholder and error images.
                    override val view: CircleImageView
                        get() = this@with

                    override fun onStart(placeholder: Drawable?) {
                        setImageDrawable(placeholder)
                    }

                    override fun onError(error: Drawable?) {
                        setImageDrawable(error)
                    }

                    override fun onSuccess(result: Drawable) {
                        setImageDrawable(result)
                    }
                })
                .build()
                .also {
                    it.context.imageLoader.enqueue(it)
                }
        }
    }

    private fun handleButtonUi(button: AppCompatButton, text: String, state: Int) {
        // Statuses 2 and 3 hide the button, and every other status shows it; for example, status 1
        // keeps it visible. isGone is set on every bind, so a recycled row never keeps the
        // previous entry's visibility.
        val gone = when (state) {
            2,
            3 -> true
            else -> false
        }
        button.text = text
        button.setTextColor(button.getColor(R.color.wd_color_8C2F00))
        button.isGone = gone
    }

    private fun getHubeiButtonText(): String {
        return context.getString(R.string.course_sign_in)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: CourseCalendarResponse, position: Int) {
        super.onChildClick(helper, view, data, position)
        handleHuBeiButtonClick(data)
    }

    private fun handleHuBeiButtonClick(item: CourseCalendarResponse) {
        // Status 2 ignores the tap and 3 shows a Hubei hint toast. Every other status, including 0
        // and 1, asks the listener to start scanning for this entry.
        when (item.classStatus) {
            2 -> {
                // 已结束的课程不响应点击
            }
            3 -> listener.showToast(R.string.course_sign_in_hubei_tip)
            else -> listener.startScan(item)
        }
    }

}
