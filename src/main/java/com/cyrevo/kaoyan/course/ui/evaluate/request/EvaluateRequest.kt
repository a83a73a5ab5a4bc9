/*
 * Request body for one course evaluation; all fields are nullable and default to null.
 */
package com.cyrevo.kaoyan.course.ui.evaluate.request

import com.squareup.moshi.Json

/**
 * Wire names differ from property names: professional is speciality, explain is teaching, course
 * is assessment, courseDate is courseTime, and courseTime is timeQuantum.
 */
data class EvaluateRequest(
    // 课表id
    @Json(name = "scheduleId")
    var scheduleId: String? = null,
    // 专业性
    @Json(name = "speciality")
    var professional: Int? = null,
    // 讲解力
    @Json(name = "teaching")
    var explain: Int? = null,
    // 考核成绩
    @Json(name = "assessment")
    var course: Int? = null,
    // 备注
    @Json(name = "remark")
    var remark: String? = null,
    // 上课日期
    @Json(name = "courseTime")
    var courseDate: String? = null,
    // 上课时间
    @Json(name = "timeQuantum")
    var courseTime: String? = null
)
