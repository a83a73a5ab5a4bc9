/*
 * Holds two required strings, schoolName and className, under JSON keys of the same names.
 */
package com.cyrevo.kaoyan.course.data.local.scan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScanLocationData(@Json(name = "schoolName") val schoolName: String, @Json(name = "className") val className: String)
