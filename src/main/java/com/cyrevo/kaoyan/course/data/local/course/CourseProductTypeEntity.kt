package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.Json

/**
 * The type (face-to-face, live, ...) of a scheduled offline class's product.
 */
data class CourseProductTypeEntity(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?
)
