package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 在线课程数据
 */
@JsonClass(generateAdapter = true)
data class CourseOnlineListResponse(
    @Json(name = "TotalCount") val total: Int,
    @Json(name = "Items") val course: MutableList<CourseOnlineResponse>
)
