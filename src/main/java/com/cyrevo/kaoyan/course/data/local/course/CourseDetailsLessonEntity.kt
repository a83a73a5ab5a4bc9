/*
 * Describes one lesson in a course package, as Moshi reads it from JSON: each property is filled
 * from the capitalized JSON key named in its Json annotation.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi builds a generated adapter for this class. Non-null properties such as packageId,
 * lessonId, lessonType, status, message and isTrailLesson have no defaults, so parsing fails if
 * one is missing or null. Nullable properties may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class CourseDetailsLessonEntity(
    @Json(name = "PackageId") val packageId: String,
    @Json(name = "TeacherName") val teacherName: String?,
    @Json(name = "LessonName") val lessonName: String?,
    @Json(name = "LessonId") val lessonId: String,
    @Json(name = "LessonType") val lessonType: Int,
    @Json(name = "Status") val status: String,
    @Json(name = "Message") val message: String,
    @Json(name = "PolyVid") val plvVId: String?,
    @Json(name = "PolyUid") val plvUId: String?,
    @Json(name = "CCVid") val ccId: String?,
    @Json(name = "CCUid") val ccUid: String?,
    @Json(name = "EastVid") val eastId: String?,
    @Json(name = "IsTrailLesson") val isTrailLesson: Boolean,
    @Json(name = "CcappKey") val ccKey: String?,
    @Json(name = "LiveStatus") val liveStatus: Int?,
    @Json(name = "LiveChannelID") val liveChannelId: String?,
    @Json(name = "LiveUId") val liveUserId: String?,
    @Json(name = "LiveBeginTime") val liveStartTime: Long?,
    @Json(name = "LiveEndTime") val liveEndTime: Long?,
    @Json(name = "MerchantCode") val merchantCode: String?
)
