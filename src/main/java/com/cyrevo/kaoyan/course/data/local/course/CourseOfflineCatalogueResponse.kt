/*
 * Describes one scheduled offline course entry parsed from JSON. Several JSON keys fill properties
 * with other names: courseTime fills courseDate, timeQuantum fills courseTime and commentStatus
 * fills evaluateStatus. Only location and videoUrl may be null. courseStatus and evaluateStatus
 * are var, so they can change after parsing.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CourseOfflineCatalogueResponse(
    @Json(name = "scheduleId")
    val id: String,
    @Json(name = "classesName")
    val classesName: String,
    @Json(name = "subjectName")
    val subjectName: String,
    @Json(name = "courseTime")
    val courseDate: String,
    @Json(name = "timeQuantum")
    val courseTime: String,
    @Json(name = "courseName")
    val courseName: String,
    @Json(name = "teacherName")
    val teacherName: String,
    @Json(name = "courseLocation")
    val location: String?,
    @Json(name = "videoUrl")
    val videoUrl: String?,
    @Json(name = "product")
    val product: CourseProductEntity,
    @Json(name = "productType")
    val productType: CourseProductTypeEntity,
    @Json(name = "studentId")
    val studentId: String,
    @Json(name = "signStatus")
    val signStatus: Boolean,
    @Json(name = "courseStatus")
    var courseStatus: Boolean,
    @Json(name = "commentStatus")
    var evaluateStatus: Boolean,
)
