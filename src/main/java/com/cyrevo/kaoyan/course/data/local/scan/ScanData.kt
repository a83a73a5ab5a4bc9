/*
 * Holds a scan payload: an integer type and an optional string, stored under the JSON keys "type"
 * and "data".
 */
package com.cyrevo.kaoyan.course.data.local.scan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScanData(@Json(name = "type") val type: Int, @Json(name = "data") val data: String?) {
    companion object {
        const val LOCATION_SING = 3
        const val COURSE_SING = 1
    }
}
