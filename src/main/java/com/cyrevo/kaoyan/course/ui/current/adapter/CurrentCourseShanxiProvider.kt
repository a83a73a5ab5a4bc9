/*
 * Binds one course-calendar row of the ShanXi item type inside a multi-type list adapter and
 * handles taps on its three buttons. convert reads classStatus, signedStatus, evaluateStatus,
 * courseStatus and vid to pick the text, colour and background of the sign, compensate and
 * evaluate buttons. The two helper methods style the compensate and evaluate buttons and run only
 * for statuses 2 and 6, the only statuses where those buttons are visible. onChildClick applies
 * matching rules before it calls back into OnCourseClickListener or routes through CourseRouter to
 * the evaluation and player screens.
 */
package com.cyrevo.kaoyan.course.ui.current.adapter

import android.content.Intent
import android.view.View

import coil.Coil
import coil.request.ImageRequest

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.common.libraries.extensions.getColorValue
import com.cyrevo.kaoyan.common.libraries.extensions.dp
import com.cyrevo.kaoyan.component.CourseRouter
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse
import com.cyrevo.kaoyan.course.data.local.course.Region
import com.cyrevo.kaoyan.course.ui.listener.OnCourseClickListener
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Description: 陕西
 *
 */

internal class CurrentCourseShanxiProvider(
  private val listener: OnCourseClickListener
) : BaseItemProvider<CourseCalendarResponse>() {

  /**
   * Only these three ids are sent to onChildClick, so any new button in the layout needs its id
   * added here to be clickable through the provider.
   */
  init {
    addChildClickViewIds(R.id.btn_sign, R.id.btn_compensate, R.id.btn_evaluate)
  }

  /**
   * The multi-type adapter uses this value to pick this provider for items whose type equals
   * Region.ShanXi.type.
   */
  override val itemViewType: Int
    get() = Region.ShanXi.type

  override val layoutId: Int
    get() = R.layout.course_item_current_shanxi

  override fun convert(holder: BaseViewHolder, item: CourseCalendarResponse) {
    // The evaluate and compensate buttons are shown only for classStatus 2 or 6. For every other
    // status they stay hidden, which is why the status branches below style them only in cases 2
    // and 6.
    holder.setVisible(R.id.btn_evaluate, (item.classStatus == 2 || item.classStatus == 6))
      .setVisible(R.id.btn_compensate, (item.classStatus == 2 || item.classStatus == 6))
    holder.setText(
      R.id.tv_name,
      StringUtils.getString(R.string.course_calendar_title, item.subjectName, item.classCourseName)
    )

    // SpanUtils styles the most recently appended segment, so each setForegroundColor colours only
    // the preceding "|" or room name. With a room name the line reads as the time, a 3dp gap, "|",
    // a 3dp gap, then the room. With an empty room name only the time and one gap remain.
    SpanUtils.with(holder.getView(R.id.tv_info)).run {
      append(item.classTime)
      appendSpace(3.dp)
      if (item.classRoomName.isNotEmpty()) {
        append("|")
        setForegroundColor(context.getColorValue(R.color.wd_color_content))
        appendSpace(3.dp)
        append(item.classRoomName)
        setForegroundColor(context.getColorValue(R.color.wd_color_content))
      }
      // create writes the built spans into the tv_info view passed to SpanUtils.with.
      create()
    }

    // In statuses 0, 1 and 2, signedStatus 1 gives the grey "complete" sign button. Any other
    // value gives the yellow active style, which onChildClick also treats as tappable.
    when (item.classStatus) {
      0 -> {
        holder.setText(R.id.tv_status, R.string.course_status_not_start)
        if(item.signedStatus != 1) {
          holder.setTextColorRes(R.id.btn_sign, R.color.wd_color_D79F03)
          holder.setBackgroundResource(
            R.id.btn_sign,
            R.drawable.course_shape_btn_calendar_fde49f_stroke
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
        holder.setText(R.id.tv_status, R.string.course_status_start)
        if(item.signedStatus != 1) {
          holder.setTextColorRes(R.id.btn_sign, R.color.wd_color_D79F03)
          holder.setBackgroundResource(
            R.id.btn_sign,
            R.drawable.course_shape_btn_calendar_fde49f_stroke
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
      // Finished class: the sign button offers a make-up sign-in while unsigned, and both the
      // compensate and evaluate buttons get styled.
      2 -> {
        holder.setText(R.id.tv_status, R.string.course_status_finish)
        handlerCompensateButton(holder, item)
        handlerEvaluateButton(holder, item)
        if(item.signedStatus != 1) {
          holder.setTextColorRes(R.id.btn_sign, R.color.wd_color_D79F03)
          holder.setBackgroundResource(
            R.id.btn_sign,
            R.drawable.course_shape_btn_calendar_fde49f_stroke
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
      // Status 3 shows the lighter sign-in style whatever signedStatus is, and onChildClick
      // ignores sign taps for this status.
      3 -> {
        holder.setText(R.id.tv_status, R.string.course_status_not_start)
        holder.setTextColorRes(R.id.btn_sign, R.color.wd_color_ECCA6E)
        holder.setBackgroundResource(
          R.id.btn_sign,
          R.drawable.course_shape_btn_calendar_fff7df_stroke
        )
        holder.setText(R.id.btn_sign, R.string.course_sign_in)
      }
      // Status 6 never offers signing: unsigned shows the grey "not signed" text and signed shows
      // "complete". Sign taps are also ignored for 6 in onChildClick.
      6 -> {
        holder.setText(R.id.tv_status, R.string.course_status_finish)
        handlerCompensateButton(holder, item)
        if(item.signedStatus != 1) {
          holder.setText(R.id.btn_sign, R.string.course_sign_in_not)
          holder.setTextColor(R.id.btn_sign, context.getColorValue(R.color.wd_color_CECECE))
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
        holder.setText(R.id.tv_status, null)
      }
    }

    // The same avatar drawable is used as placeholder and error image, so a missing or failing
    // teacherAvatar still shows the default icon.
    val ivTeacher: CircleImageView = holder.getView(R.id.iv_avatar)
    ImageRequest.Builder(context).let {
      it.crossfade(true)
      it.placeholder(R.drawable.ic_avatar)
      it.error(R.drawable.ic_avatar)
      it.data(item.teacherAvatar)
      it.target(ivTeacher)
      it.build()
    }.let {
      // The request is enqueued on Coil's singleton loader and loads asynchronously into the
      // target view.
      Coil.imageLoader(it.context).enqueue(it)
    }

  }

  /**
   * signedStatus 0 with courseStatus exactly false gives the light, inactive style. Because the
   * comparison is with == false, a null courseStatus falls into the evaluateStatus branch. There 1
   * means evaluation is open, 2 means not available and 3 means done; any other value leaves the
   * button's previous styling unchanged.
   */
  private fun handlerEvaluateButton(holder: BaseViewHolder, item: CourseCalendarResponse) {
    if (item.signedStatus == 0 && item.courseStatus == false) {
      holder.setText(R.id.btn_evaluate, R.string.course_evaluate_title)
      holder.setTextColorRes(R.id.btn_evaluate, R.color.wd_color_ECCA6E)
      holder.setBackgroundResource(
        R.id.btn_evaluate,
        R.drawable.course_shape_btn_calendar_fff7df_stroke
      )
    } else {
      when (item.evaluateStatus) {
        1 -> {
          holder.setText(R.id.btn_evaluate, R.string.course_evaluate_title)
          holder.setTextColorRes(R.id.btn_evaluate, R.color.wd_color_D79F03)
          holder.setBackgroundResource(
            R.id.btn_evaluate,
            R.drawable.course_shape_btn_calendar_fde49f_stroke
          )
        }

        2 -> {
          holder.setText(R.id.btn_evaluate, R.string.course_evaluate_status_not)
          holder.setTextColorRes(R.id.btn_evaluate, R.color.wd_color_CECECE)
          holder.setBackgroundResource(
            R.id.btn_evaluate,
            R.drawable.course_shape_btn_calendar_f7f7f7_stroke
          )
        }

        3 -> {
          holder.setText(R.id.btn_evaluate, R.string.course_evaluate_status_complete)
          holder.setTextColorRes(R.id.btn_evaluate, R.color.wd_color_D79F03)
          holder.setBackgroundResource(
            R.id.btn_evaluate,
            R.drawable.course_shape_btn_calendar_fde49f_stroke
          )
        }
      }
    }

  }

  /**
   * An empty or null vid gives the lighter style. This matches onChildClick, which shows a "video
   * not uploaded" toast instead of opening the player in that case.
   */
  private fun handlerCompensateButton(holder: BaseViewHolder, item: CourseCalendarResponse) {
    if (item.vid.isNullOrEmpty()) {
      holder.setTextColorRes(R.id.btn_compensate, R.color.wd_color_ECCA6E)
      holder.setBackgroundResource(
        R.id.btn_compensate,
        R.drawable.course_shape_btn_calendar_fff7df_stroke
      )
    } else {
      holder.setTextColorRes(R.id.btn_compensate, R.color.wd_color_D79F03)
      holder.setBackgroundResource(
        R.id.btn_compensate,
        R.drawable.course_shape_btn_calendar_fde49f_stroke
      )
    }
  }

  override fun onChildClick(
    helper: BaseViewHolder,
    view: View,
    data: CourseCalendarResponse,
    position: Int
  ) {
    super.onChildClick(helper, view, data, position)
    when (view.id) {
      R.id.btn_sign -> {
        // A scan starts only for statuses other than 3 and 6 and only when the row is not yet
        // signed (signedStatus other than 1). For example, status 2 with signedStatus 0 starts a
        // make-up scan.
        if (data.classStatus != 3 && data.classStatus != 6 && data.signedStatus != 1)
          listener.startScan(data)
      }

      R.id.btn_compensate -> {
        // The compensate button acts only for statuses 2 and 6, where it is visible. It opens the
        // player only when a vid exists.
        if (data.classStatus == 2 || data.classStatus == 6) {
          if (data.vid.isNullOrEmpty()) {
            listener.showToast(R.string.course_video_not_upload)
            return
          }
          redirectToPlayer(data, position)
        }
      }

      R.id.btn_evaluate -> {
        // Only status 2 goes on, so a tap on the evaluate button in status 6 does nothing. It also
        // needs signedStatus 1 or courseStatus true, the same condition under which
        // handlerEvaluateButton shows the active styles.
        if (data.classStatus != 2) return
        if (data.signedStatus == 1 || data.courseStatus == true) {
          // evaluateStatus 1 opens the editable evaluation and 3 opens the finished one; 2 and
          // other values do nothing.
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

  /**
   * The position goes to the edit screen and comes back in the result Intent under
   * "adapter_position". The success callback therefore updates the row that was tapped.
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
            // This local shadows the method parameter. If the extra is missing, the value is -1.
            val position = t.getIntExtra("adapter_position", -1)
            getAdapter()?.apply {
              // The item is marked evaluated (3) so the next bind shows the completed style.
              // headerLayoutCount is added because the adapter's view positions include header
              // rows while getItem uses data positions.
              getItem(position).evaluateStatus = 3
              notifyItemChanged(position + headerLayoutCount)
            }
          }
        })
  }

  /**
   * The read-only evaluation screen returns no callback, so the row is not refreshed after it
   * closes.
   */
  private fun redirectToEvaluate(item: CourseCalendarResponse) {
    Router.withApi(CourseRouter::class.java)
      .toEvaluate(
        context,
        item.scheduleId,
        item.classCourseName,
        item.teacherName,
        item.courseDate,
        item.classTime,
        item.classRoomName
      )
  }

  /**
   * Besides the video id and schedule details, the player gets a flag that is true only when
   * evaluateStatus is 1, and it gets the raw courseStatus.
   */
  private fun redirectToPlayer(item: CourseCalendarResponse, position: Int) {
    if (!item.vid.isNullOrEmpty()) {
      Router.withApi(CourseRouter::class.java)
        .toOfflineCoursePlayer(
          context,
          item.vid,
          item.scheduleId,
          position,
          item.classCourseName,
          item.teacherName,
          item.courseDate,
          item.classTime,
          item.classRoomName,
          item.evaluateStatus == 1,
          item.courseStatus,
          object : BiCallback.BiCallbackAdapter<Intent>() {
            override fun onSuccess(result: RouterResult, t: Intent) {
              super.onSuccess(result, t)
              // When the player reports success the whole list is reloaded through the listener,
              // not just this row.
              listener.refreshData()
            }
          }
        )
    } else {
      listener.showToast(R.string.course_compensate_tip)
    }
  }
}
