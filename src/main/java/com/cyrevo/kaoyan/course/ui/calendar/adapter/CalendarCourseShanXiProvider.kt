/*
 * Binds one course-calendar row for the Region.ShanXi view type and handles taps on its buttons.
 * convert fills the texts, hides empty resource and remark lines, and styles the sign, compensate
 * and evaluate buttons from classStatus, signedStatus, evaluateStatus, courseStatus and vid. It
 * also loads the teacher avatar through Coil. onChildClick applies the same status checks to each
 * tap. A tap either goes to the listener (scan or toast) or opens a CourseRouter page. The
 * callback from the evaluate-edit page writes the new evaluateStatus back into the adapter's item
 * and rebinds that row, while the player callback asks the listener to refresh everything.
 */
package com.cyrevo.kaoyan.course.ui.calendar.adapter

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View

import coil.Coil
import coil.request.ImageRequest
import coil.target.Target

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.common.libraries.extensions.getColorValue
import com.cyrevo.kaoyan.component.CourseRouter
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse
import com.cyrevo.kaoyan.course.data.local.course.Region
import com.cyrevo.kaoyan.course.ui.listener.OnCourseClickListener
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult

import de.hdodenhof.circleimageview.CircleImageView

class CalendarCourseShanXiProvider(private val listener: OnCourseClickListener) :
    BaseItemProvider<CourseCalendarResponse>() {

    init {
        // Only ids registered here are passed to onChildClick; a button missing from this list
        // would ignore taps even though it has a case there.
        addChildClickViewIds(R.id.btn_sign, R.id.btn_compensate, R.id.btn_evaluate)
    }

    /**
     * The owning adapter sends every row whose type equals Region.ShanXi.type to this provider, so
     * the value must not clash with another provider's type.
     */
    override val itemViewType: Int get() {
        return Region.ShanXi.type
    }

    override val layoutId: Int get() {
        return R.layout.course_item_calendar_course_shanxi
    }

    override fun convert(holder: BaseViewHolder, item: CourseCalendarResponse) {
        // tv_status gets a default text first; the classStatus branches below then overwrite it,
        // and the else branch clears it.
        holder.setText(R.id.tv_time, item.classTime)
            .setText(R.id.tv_info, item.classRoomName)
            .setText(
                R.id.tv_name,
                StringUtils.getString(R.string.course_calendar_title, item.subjectName, item.classCourseName)
            )
            .setText(R.id.tv_status, R.string.course_sign_in)
        // Null and empty strings are treated alike, so a resource or remark line appears only when
        // it has text.
        val resourceIsEmpty = item.resources.isNullOrEmpty()
        val remarksIsEmpty = item.remarks.isNullOrEmpty()
        holder.setGone(R.id.tv_resource, resourceIsEmpty)
            .setGone(R.id.tv_remarks, remarksIsEmpty)
        if (!resourceIsEmpty) {
            holder.setText(R.id.tv_resource, context.getString(R.string.course_resources, item.resources))
        }
        if (!remarksIsEmpty) {
            holder.setText(R.id.tv_remarks, context.getString(R.string.course_remarks, item.remarks))
        }
        // The divider is hidden only when both lines are hidden; for example resources "A" with
        // null remarks keeps it visible.
        holder.setGone(R.id.line, resourceIsEmpty && remarksIsEmpty)
        // Visibility of the evaluate and compensate buttons is recomputed on every bind from
        // classStatus alone, so a recycled row never keeps a previous item's state; for any status
        // other than 2 or 6 they are hidden.
        holder.setVisible(
            R.id.btn_evaluate,
            item.classStatus == 2 || item.classStatus == 6
        )
            .setVisible(R.id.btn_compensate, item.classStatus == 2 || item.classStatus == 6)
        // Every numbered branch sets btn_sign's text, color and background together, because the
        // view holder is reused and a partial update would leave another item's style behind.
        when (item.classStatus) {
            0 -> {
                // 未开始
                holder.setText(R.id.tv_status, R.string.course_status_not_start)
                // Any signedStatus other than 1 is treated as not signed, which matches the tap
                // check in onChildClick.
                if (item.signedStatus != 1) {
                    holder.setTextColorRes(R.id.btn_sign, R.color.wd_color_theme)
                    holder.setBackgroundResource(
                        R.id.btn_sign,
                        R.drawable.course_shape_btn_calendar_c3c8ff_stroke
                    )
                    holder.setText(R.id.btn_sign, R.string.course_sign_in)
                } else {
                    holder.setTextColorRes(R.id.btn_sign, R.color.wd_color_CECECE)
                    holder.setBackgroundResource(
                        R.id.btn_sign,
                        R.drawable.course_shape_btn_calendar_f7f7f7_stroke
                    )
                    holder.setText(R.id.btn_sign, R.string.course_sign_in_complete)
                }
            }
            1 -> {
                // 已开始
                holder.setText(R.id.tv_status, R.string.course_status_start)
                if (item.signedStatus != 1) {
                    holder.setTextColorRes(R.id.btn_sign, R.color.wd_color_theme)
                    holder.setBackgroundResource(
                        R.id.btn_sign,
                        R.drawable.course_shape_btn_calendar_c3c8ff_stroke
                    )
                    holder.setText(R.id.btn_sign, R.string.course_sign_in)
                } else {
                    holder.setTextColorRes(R.id.btn_sign, R.color.wd_color_CECECE)
                    holder.setBackgroundResource(
                        R.id.btn_sign,
                        R.drawable.course_shape_btn_calendar_f7f7f7_stroke
                    )
                    holder.setText(R.id.btn_sign, R.string.course_sign_in_complete)
                }
            }
            // Status 2 is the only case whose unsigned button offers the compensate sign-in text,
            // and it also styles both extra buttons.
            2 -> {
                // 已结束
                holder.setText(R.id.tv_status, R.string.course_status_finish)
                handlerCompensateButton(holder, item)
                handlerEvaluateButton(holder, item)
                if (item.signedStatus != 1) {
                    holder.setTextColorRes(R.id.btn_sign, R.color.wd_color_theme)
                    holder.setBackgroundResource(
                        R.id.btn_sign,
                        R.drawable.course_shape_btn_calendar_c3c8ff_stroke
                    )
                    holder.setText(R.id.btn_sign, R.string.course_sign_in_compensate)
                } else {
                    holder.setTextColorRes(R.id.btn_sign, R.color.wd_color_CECECE)
                    holder.setBackgroundResource(
                        R.id.btn_sign,
                        R.drawable.course_shape_btn_calendar_f7f7f7_stroke
                    )
                    holder.setText(R.id.btn_sign, R.string.course_sign_in_complete)
                }
            }
            // Status 3 shows the not-started text with a dimmed sign button regardless of
            // signedStatus; onChildClick ignores sign taps for this status.
            3 -> {
                holder.setText(R.id.tv_status, R.string.course_status_not_start)
                holder.setTextColorRes(R.id.btn_sign, R.color.wd_color_C3C8FF)
                holder.setBackgroundResource(
                    R.id.btn_sign,
                    R.drawable.course_shape_btn_calendar_f2f3ff_stroke
                )
                holder.setText(R.id.btn_sign, R.string.course_sign_in)
            }
            // Status 6 always draws the sign button in gray; an unsigned item shows the not-signed
            // text instead of a sign-in prompt, and sign taps are ignored here as well.
            6 -> {
                // 已完成
                holder.setText(R.id.tv_status, R.string.course_status_finish)
                handlerCompensateButton(holder, item)
                if (item.signedStatus != 1) {
                    holder.setText(R.id.btn_sign, R.string.course_sign_in_not)
                    holder.setTextColor(
                        R.id.btn_sign,
                        context.getColorValue(R.color.wd_color_CECECE)
                    )
                    holder.setBackgroundResource(
                        R.id.btn_sign,
                        R.drawable.course_shape_btn_calendar_f7f7f7_stroke
                    )
                } else {
                    holder.setTextColorRes(R.id.btn_sign, R.color.wd_color_CECECE)
                    holder.setBackgroundResource(
                        R.id.btn_sign,
                        R.drawable.course_shape_btn_calendar_f7f7f7_stroke
                    )
                    holder.setText(R.id.btn_sign, R.string.course_sign_in_complete)
                }
                handlerEvaluateButton(holder, item)
            }
            else -> {
                // Unknown statuses only clear the status text; the extra buttons were already
                // hidden above.
                holder.setText(R.id.tv_status, null)
            }
        }
        val avatar = holder.getView<CircleImageView>(R.id.iv_avatar)
        val avatarData = item.teacherAvatar
        // The avatar data is stored under the view's own id as the tag, so the Target callbacks
        // can check whether the view still belongs to this bind. For example, if the row was bound
        // to avatar A and then rebound to B, a late result for A sees tag B and is dropped.
        avatar.setTag(R.id.iv_avatar, avatarData)
        val request = ImageRequest.Builder(context)
            .crossfade(true)
            .placeholder(R.drawable.ic_avatar)
            .error(R.drawable.ic_avatar)
            .data(item.teacherAvatar)
            .target(object : Target {
                // Each callback applies only while the row is still bound to this avatar, so a
                // late result from an earlier bind does not reach the recycled view.
                override fun onStart(placeholder: Drawable?) {
                    if (avatar.getTag(R.id.iv_avatar) == avatarData) {
                        avatar.setImageDrawable(placeholder)
                    }
                }

                override fun onError(error: Drawable?) {
                    if (avatar.getTag(R.id.iv_avatar) == avatarData) {
                        avatar.setImageDrawable(error)
                    }
                }

                override fun onSuccess(result: Drawable) {
                    if (avatar.getTag(R.id.iv_avatar) == avatarData) {
                        avatar.setImageDrawable(result)
                    }
                }

            })
            .build()
        // The request runs asynchronously and is not cancelled when the row is rebound; the tag
        // check in each callback is what keeps stale images off the view.
        Coil.imageLoader(request.context).enqueue(request)
    }

    /**
     * Styles btn_evaluate for statuses 2 and 6. An unsigned item (signedStatus 0) whose
     * courseStatus is exactly false gets a dimmed title and returns before evaluateStatus is read.
     * A null courseStatus does not take this early exit.
     */
    private fun handlerEvaluateButton(holder: BaseViewHolder, item: CourseCalendarResponse) {
        if (item.signedStatus == 0 && item.courseStatus == false) {
            holder.setText(R.id.btn_evaluate, R.string.course_evaluate_title)
            holder.setTextColorRes(R.id.btn_evaluate, R.color.wd_color_C3C8FF)
            holder.setBackgroundResource(
                R.id.btn_evaluate,
                R.drawable.course_shape_btn_calendar_f2f3ff_stroke
            )
            return
        }
        // Values 1 and 3 use the active style, matching the two values onChildClick acts on, while
        // 2 shows a grayed label.
        when (item.evaluateStatus) {
            1 -> {
                //未评价
                holder.setText(R.id.btn_evaluate, R.string.course_evaluate_title)
                holder.setTextColorRes(R.id.btn_evaluate, R.color.wd_color_theme)
                holder.setBackgroundResource(
                    R.id.btn_evaluate,
                    R.drawable.course_shape_btn_calendar_c3c8ff_stroke
                )
            }
            2 -> {
                //评价状态
                holder.setText(R.id.btn_evaluate, R.string.course_evaluate_status_not)
                holder.setTextColorRes(R.id.btn_evaluate, R.color.wd_color_CECECE)
                holder.setBackgroundResource(
                    R.id.btn_evaluate,
                    R.drawable.course_shape_btn_calendar_f7f7f7_stroke
                )
            }
            3 -> {
                //已评价
                holder.setText(R.id.btn_evaluate, R.string.course_evaluate_status_complete)
                holder.setTextColorRes(R.id.btn_evaluate, R.color.wd_color_theme)
                holder.setBackgroundResource(
                    R.id.btn_evaluate,
                    R.drawable.course_shape_btn_calendar_c3c8ff_stroke
                )
            }
            else -> {
                // Any other evaluateStatus hides the button; the next bind makes it visible again
                // through the check near the top of convert.
                holder.setGone(R.id.btn_evaluate, true)
            }
        }
    }

    /**
     * Called only for statuses 2 and 6, where the compensate button is visible. The style depends
     * only on whether vid is null or empty, and the tap handler checks the same condition.
     */
    private fun handlerCompensateButton(holder: BaseViewHolder, item: CourseCalendarResponse) {
        // Dimmed when no replay video is available
        if (item.vid.isNullOrEmpty()) {
            holder.setTextColorRes(R.id.btn_compensate, R.color.wd_color_C3C8FF)
            holder.setBackgroundResource(
                R.id.btn_compensate,
                R.drawable.course_shape_btn_calendar_f2f3ff_stroke
            )
        } else {
            holder.setTextColorRes(R.id.btn_compensate, R.color.wd_color_theme)
            holder.setBackgroundResource(
                R.id.btn_compensate,
                R.drawable.course_shape_btn_calendar_c3c8ff_stroke
            )
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: CourseCalendarResponse,
        position: Int
    ) {
        // The superclass handler runs first, then the view id selects the action.
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.btn_sign -> {
                // A sign tap starts a scan only for an unsigned item whose classStatus is neither
                // 3 nor 6, so statuses 0, 1, 2 and unknown values all qualify.
                if (data.classStatus != 3 && data.classStatus != 6) {
                    if (data.signedStatus != 1) {
                        listener.startScan(data)
                    }
                }
            }
            R.id.btn_compensate -> {
                if (data.classStatus == 2 || data.classStatus == 6) {
                    // An empty vid is answered here with its own toast, so redirectToPlayer's
                    // empty-vid branch is not reached from this path.
                    if (data.vid.isNullOrEmpty()) {
                        listener.showToast(R.string.course_video_not_upload)
                    } else {
                        redirectToPlayer(data, position)
                    }
                }
            }
            R.id.btn_evaluate -> {
                // Evaluate taps act only for status 2 and only when the item is signed or
                // courseStatus is true. Then evaluateStatus 1 opens the edit page, 3 opens the
                // view page, and every other value does nothing.
                if (data.classStatus == 2) {
                    if (data.signedStatus == 1 || data.courseStatus == true) {
                        when (data.evaluateStatus) {
                            1 -> {
                                redirectToEditEvaluate(data, position)
                            }
                            3 -> {
                                redirectToEvaluate(data)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The row position is passed to the edit page. On success, the callback reads it back from the
     * result intent under "adapter_position" (default -1). It then sets that item's evaluateStatus
     * to 3 and notifies the adapter, so the rebind shows the completed-evaluation style without
     * reloading the list.
     */
    private fun redirectToEditEvaluate(item: CourseCalendarResponse, position: Int) {
        Router.withApi(CourseRouter::class.java)
            .toEvaluateEdit(
                context,
                item.scheduleId,
                item.classCourseName,
                item.teacherName,
                item.courseDate,
                item.classTime,
                item.classRoomName,
                position,
                object : BiCallback.BiCallbackAdapter<Intent>() {
                    override fun onSuccess(result: RouterResult, t: Intent) {
                        super.onSuccess(result, t)
                        val adapterPosition = t.getIntExtra("adapter_position", -1)
                        getAdapter()?.run {
                            getItem(adapterPosition).evaluateStatus = 3
                            notifyItemChanged(adapterPosition)
                        }
                    }
                })
    }

    /**
     * Opens the existing evaluation with the row's schedule and class details; there is no
     * callback, so nothing in the list changes afterwards.
     */
    private fun redirectToEvaluate(item: CourseCalendarResponse) {
        Router.withApi(CourseRouter::class.java).toEvaluate(
            context,
            item.scheduleId,
            item.classCourseName,
            item.teacherName,
            item.courseDate,
            item.classTime,
            item.classRoomName
        )
    }

    private fun redirectToPlayer(item: CourseCalendarResponse, position: Int) {
        // When vid is empty it shows a toast instead of navigating.
        if (item.vid.isNullOrEmpty()) {
            listener.showToast(R.string.course_compensate_tip)
        } else {
            // Passes whether evaluation is still pending (evaluateStatus 1) and courseStatus to
            // the player. On success it calls listener.refreshData instead of patching one item,
            // because playback may change several fields.
            Router.withApi(CourseRouter::class.java).toOfflineCoursePlayer(
                context,
                item.vid,
                item.scheduleId,
                position,
                item.classCourseName,
                item.teacherName,
                item.courseDate,
                item.classTime,
                item.classRoomName,
                item.evaluateStatus == 1, item.courseStatus,
                object : BiCallback.BiCallbackAdapter<Intent>() {
                    override fun onSuccess(result: RouterResult, t: Intent) {
                        super.onSuccess(result, t)
                        listener.refreshData()
                    }
                })
        }
    }
}
