/*
 * Holds a status code, a message and an optional payload, mapped from status, msg and result.
 */
package com.cyrevo.kaoyan.common.data.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusMsgResult<T>(
    @Json(name = "status") val code: Int,
    @Json(name = "msg") val message: String,
    @Json(name = "result") val data: T? = null
) : Result<T>
