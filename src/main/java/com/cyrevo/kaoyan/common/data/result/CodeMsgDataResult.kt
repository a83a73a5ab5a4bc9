/*
 * Models a reply with an optional "data" payload, required "msg" text and integer "code", read
 * through Moshi.
 */
package com.cyrevo.kaoyan.common.data.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CodeMsgDataResult<T>(
    @Json(name = "data") val data: T?,
    @Json(name = "msg") val message: String,
    @Json(name = "code") val code: Int
) : Result<T> {
}
