/*
 * Holds a response whose payload sits under Result, along with message, total count, status code
 * and error fields; only data and message may be null.
 */
package com.cyrevo.kaoyan.common.data.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusCodeResult<T>(
        @Json(name = "Result") val data: T?,
        @Json(name = "Message") val message: String?,
        @Json(name = "TotalCount") val total: Int,
        @Json(name = "StatusCode") val code: Int,
        @Json(name = "Error") val error: String,
        @Json(name = "ErrorCode") val errorCode: Int
) : Result<T>
