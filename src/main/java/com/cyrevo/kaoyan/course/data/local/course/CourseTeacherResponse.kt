/*
 * Moshi-mapped record holding two required non-null strings, name and avatar.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CourseTeacherResponse(@Json(name = "name") val name:String, @Json(name = "avatar") val avatar:String)
