package com.cyrevo.kaoyan.course.ui.detail.request

import com.squareup.moshi.Json

/**
 * Asks for the recorded video of a missed offline class (course/video/record).
 */
data class CourseCompensateRequest(
    // 课表id
    @Json(name = "scheduleId")
    var scheduleId: String? = null,
    // 上课日期
    @Json(name = "courseTime")
    var courseDate: String? = null,
    // 上课时间
    @Json(name = "timeQuantum")
    var courseTime: String? = null
)
