/*
 * Holds one course calendar entry decoded from JSON by Moshi; several JSON keys are renamed, such
 * as courseTimeStr to courseDate, scheduleDetailId to scheduleId, channel to region and content to
 * resources.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fails when a non-null property such as classStatus is missing or null,
 * while nullable ones may be absent. The three status fields are var, so they can change after
 * decoding.
 */
@JsonClass(generateAdapter = true)
data class CourseCalendarResponse(
    @Json(name = "classCourseName") val classCourseName: String,
    @Json(name = "className") val className: String,
    @Json(name = "classRoomName") val classRoomName: String,
    @Json(name = "classTime") val classTime: String,
    @Json(name = "courseTimeStr") val courseDate: String,
    @Json(name = "scheduleDetailId") val scheduleId: String,
    @Json(name = "productName") val productName: String?,
    @Json(name = "studentName") val studentName: String?,
    @Json(name = "subjectName") val subjectName: String,
    @Json(name = "teacherName") val teacherName: String,
    @Json(name = "teacherAvatarUrl") val teacherAvatar: String,
    @Json(name = "classStatus") val classStatus: Int,
    @Json(name = "signedStatus") var signedStatus: Int?,
    @Json(name = "evaluateStatus") var evaluateStatus: Int?,
    @Json(name = "courseStatus") var courseStatus: Boolean?,
    @Json(name = "vid") val vid: String?,
    @Json(name = "channel") val region: Int?,
    @Json(name = "classesId") val classesId: String?,
    @Json(name = "content") val resources: String?,
    @Json(name = "remark") val remarks: String?
)
