/*
 * Holds a required id, read from the key "scheduleDetailId", and an optional classesId.
 */
package com.cyrevo.kaoyan.course.data.local.scan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScanResult(@Json(name = "scheduleDetailId") val id: String, @Json(name = "classesId") val classesId: String?)
