package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.Json

/**
 * The product a scheduled offline class belongs to.
 */
data class CourseProductEntity(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?
)
