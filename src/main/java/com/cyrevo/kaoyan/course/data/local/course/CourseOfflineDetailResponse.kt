/*
 * Holds an offline course's detail read by Moshi: optional banner and picture strings, a required
 * schedule list renamed catalogue, and a required count.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CourseOfflineDetailResponse(
    @Json(name = "banner") val banner: String?,
    @Json(name = "picture") val detailImage: String?,
    @Json(name = "scheduleList") val catalogue: List<CourseOfflineCatalogueResponse>,
    @Json(name = "count") val count: Int,
)
