/*
 * Holds a numeric status, an error message, a string error code and an optional payload under
 * capitalised keys.
 */
package com.cyrevo.kaoyan.common.data.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusResult<T>(
    @Json(name = "Status") val code: Int,
    @Json(name = "ErrorMsg") val message: String,
    @Json(name = "ErrorCode") val resultCode: String,
    @Json(name = "Data") val data: T? = null
) : Result<T>
