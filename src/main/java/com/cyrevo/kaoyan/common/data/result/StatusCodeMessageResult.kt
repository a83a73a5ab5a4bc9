/*
 * Holds a response whose payload sits under Data, with a required message and StatusCode; data
 * defaults to null when absent.
 */
package com.cyrevo.kaoyan.common.data.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusCodeMessageResult<T>(
        @Json(name = "Data") val data: T? = null,
        @Json(name = "message") val message: String,
        @Json(name = "StatusCode") val code: Int
) : Result<T>
