package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 线下直播支持*/
@JsonClass(generateAdapter = true)
data class CourseOfflineResponse(
    /**课程id*/
    @Json(name = "id") val id: String,
    /**课程名称*/
    @Json(name = "name") val name: String,
    /**科目老师列表*/
    @Json(name = "teacherVOList") val teacherList: MutableList<CourseTeacherResponse>
)
