/*
 * Holds one teacher's record as five required strings, read from JSON keys such as TeacherId and
 * SmallPic that differ from property names.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CourseDetailsTeacherEntity(
    @Json(name = "TeacherId") val id: String,
    @Json(name = "TeacherName") val name: String,
    @Json(name = "Title") val title: String,
    @Json(name = "SmallPic") val avatar: String,
    @Json(name = "Description") val desc: String
    )
