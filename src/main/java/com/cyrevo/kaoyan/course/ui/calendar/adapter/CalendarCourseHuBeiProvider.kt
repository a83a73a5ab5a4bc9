/*
 * Draws one HuBei course row and handles taps on its sign-in button. The adapter sends a row here
 * when getItemType returns Region.HuBei.type, the value itemViewType reports. On each bind,
 * convert fills in the time, room and course name, and sets a status label and the button style
 * from classStatus. It also loads the teacher avatar with Coil. Taps on btn_type, registered in
 * init, reach onChildClick, which uses classStatus to either show a toast through the shared
 * listener or start a scan.
 */
package com.cyrevo.kaoyan.course.ui.calendar.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse
import com.cyrevo.kaoyan.course.data.local.course.Region
import com.cyrevo.kaoyan.course.ui.calendar.adapter.CalendarCourseAdapter.Companion.COURSE_EFFECTIVE
import com.cyrevo.kaoyan.course.ui.calendar.adapter.CalendarCourseAdapter.Companion.COURSE_FINISH
import com.cyrevo.kaoyan.course.ui.calendar.adapter.CalendarCourseAdapter.Companion.COURSE_NOT_START
import com.cyrevo.kaoyan.course.ui.calendar.adapter.CalendarCourseAdapter.Companion.COURSE_SIGN_COMPLETE
import com.cyrevo.kaoyan.course.ui.calendar.adapter.CalendarCourseAdapter.Companion.COURSE_START
import com.cyrevo.kaoyan.course.ui.listener.OnCourseClickListener
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 湖北地区课表条目
 */
class CalendarCourseHuBeiProvider(private val listener: OnCourseClickListener) :
    BaseItemProvider<CourseCalendarResponse>() {

    init {
        // Registers btn_type so the base adapter forwards its taps to onChildClick.
        addChildClickViewIds(R.id.btn_type)
    }

    override val itemViewType: Int get() = Region.HuBei.type

    override val layoutId: Int get() = R.layout.course_item_calendar_course_huibei

    override fun convert(holder: BaseViewHolder, item: CourseCalendarResponse) {
        // The sign-in text set on tv_status here is always replaced by the when below, which
        // clears it for statuses outside 0 to 3.
        holder.setText(R.id.tv_time, item.classTime)
            .setText(R.id.tv_info, item.classRoomName)
            .setText(R.id.tv_name, item.classCourseName)
            .setText(R.id.tv_status, R.string.course_sign_in)
        handleButtonUi(holder.getView(R.id.btn_type), getHubeiButtonText(), item.classStatus)
        when (item.classStatus) {
            COURSE_NOT_START -> holder.setText(R.id.tv_status, R.string.course_status_not_start)
            COURSE_START -> holder.setText(R.id.tv_status, R.string.course_status_start)
            COURSE_FINISH -> holder.setText(R.id.tv_status, R.string.course_status_finish)
            // Status 3 reuses the not-started label.
            COURSE_EFFECTIVE -> holder.setText(R.id.tv_status, R.string.course_status_not_start)
            else -> holder.setText(R.id.tv_status, null)
        }


        val iv = holder.getView<CircleImageView>(R.id.iv_avatar)
        // onStart, onSuccess and onError each write to iv. The previous load on this view is
        // disposed first, so a recycled row only shows its own item's avatar.
        val request = ImageRequest.Builder(context)
            .crossfade(true)
            .placeholder(R.drawable.ic_avatar)
            .error(R.drawable.ic_avatar)
            .data(item.teacherAvatar)
            .target(
                onSuccess = { result ->
                    iv.setImageDrawable(result)
                },
                onError = { error ->
                    iv.setImageDrawable(error)
                },
                onStart = { placeholder ->
                    iv.setImageDrawable(placeholder)
                }
            )
            .build()
        (iv.tag as? Disposable)?.dispose()
        // The tag is the only handle on the pending load, so another use of iv.tag would keep the
        // next bind from cancelling it.
        iv.tag = Coil.imageLoader(request.context).enqueue(request)
    }


    /**
     * Text is always white; for example status 2 gets the pale c3c8ff background and is disabled,
     * while status 1 gets 5565ff and is enabled.
     */
    private fun handleButtonUi(button: AppCompatButton, buttonText: String, type: Int) {
        button.text = buttonText
        button.setTextColor(button.getColor(R.color.wd_color_FFFFFF))
        // 只有未开始和已开始的课程可以签到
        button.isEnabled = if (type != COURSE_NOT_START && type != COURSE_START) {
            button.setBackgroundResource(R.drawable.course_shape_btn_calendar_c3c8ff)
            false
        } else {
            button.setBackgroundResource(R.drawable.course_shape_btn_calendar_5565ff)
            true
        }
    }

    /**
     * Always the same sign-in string, whatever the row's status.
     */
    private fun getHubeiButtonText(): String {
        return context.getString(R.string.course_sign_in)
    }


    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: CourseCalendarResponse,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        handleHuBeiButtonClick(data)
    }

    /**
     * Status 3 shows the HuBei tip, status 2 does nothing, and any other status, including 0 and
     * 1, starts a scan for this item.
     */
    private fun handleHuBeiButtonClick(item: CourseCalendarResponse) {
        when (item.classStatus) {
            COURSE_SIGN_COMPLETE -> listener.showToast(R.string.course_sign_in_hubei_tip)
            COURSE_FINISH -> Unit
            else -> listener.startScan(item)
        }
    }
}
