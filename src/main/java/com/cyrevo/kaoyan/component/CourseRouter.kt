/*
 * Declares how other code opens the class-schedule screens: the calendar, course detail, the
 * evaluation form and its edit, failure and success pages, the offline course player and a scan
 * browser. Each method takes a Context to start from, then the screen's arguments as plain
 * parameters, and ends with an optional callback that defaults to null. Only toEvaluateEdit and
 * toOfflineCoursePlayer type their callback as BiCallback<Intent>, and both also take a position
 * Int. All the other methods take a plain Callback.
 */
package com.cyrevo.kaoyan.component

import android.content.Context
import android.content.Intent
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Callback

/**
 * In toOfflineCoursePlayer only courseLocation is nullable. displayEvaluation defaults to true and
 * courseCompensate, a nullable Boolean, defaults to false, so an implementation can receive null
 * there only when a caller passes it explicitly.
 */
interface CourseRouter {

    /**
     * 跳转到考研课堂课表
     */
    fun toCalendar(context: Context, accountId:Int, callback: Callback? = null)

    /**
     * 跳转到考研课堂-课程详情
     */
    fun toCourseDetail(context: Context, productId:String, title:String, callback: Callback? = null)

    /**
     * 跳转到考研课堂-评价课程
     */
    fun toEvaluate(context: Context, scheduleId:String, courseTitle:String, courseTeacher:String, courseDate:String, courseTime:String, courseLocation:String, callback: Callback? = null)

    /**
     * 跳转到考研课堂-更新评价课程
     */
    fun toEvaluateEdit(context: Context,
                       scheduleId:String,
                       courseTitle:String,
                       courseTeacher:String,
                       courseDate:String,
                       courseTime:String,
                       courseLocation:String,
                       position:Int,
                       callback: BiCallback<Intent>? = null)

    /**
     * 跳转到考研课堂 - 评价失败结果页面
     */
    fun toEvaluateFail(context: Context,callback: Callback? = null)

    /**
     * 跳转到考研课堂 - 评价成功结果页面
     */
    fun toEvaluateSuccess(context: Context,callback: Callback? = null)

    /**
     * 跳转离线课程课程详情页面
     * context 上下文
     * vid 视频id
     * scheduleId 离线课程id
     * courseTitle 课程标题
     * courseTeacher 课程老师
     * courseDate 上课日期
     * courseTime 课程时间
     * courseLocation 上课地点
     * callback 回调
     */
    fun toOfflineCoursePlayer(
        context: Context,
        vid: String,
        scheduleId: String,
        position: Int,
        courseTitle:String,
        courseTeacher: String,
        courseDate: String,
        courseTime: String,
        courseLocation: String?,
        displayEvaluation: Boolean = true,
        courseCompensate: Boolean? = false,
        callback: BiCallback<Intent>? = null
    )

    /**
     * Only type and accountId are required here. The two schedule ids, the two classes ids,
     * schoolName and classesName all default to null, so any of them may be absent in any
     * combination.
     */
    fun toScanBrowser(context: Context, type:Int, accountId: Int, scheduleId: String? = null, preScheduleId: String? = null, classesId: String? = null, preClassesId:String? = null, schoolName:String? = null, classesName:String? = null, callback: Callback? = null)
}
