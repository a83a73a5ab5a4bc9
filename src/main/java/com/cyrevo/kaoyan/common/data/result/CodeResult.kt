/*
 * Models a reply whose payload sits under "result", with "msg" and an integer "code", all
 * required.
 */
package com.cyrevo.kaoyan.common.data.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CodeResult<T>(
    @Json(name = "result")
    val data: T,
    @Json(name = "msg")
    val message: String,
    @Json(name = "code")
    val code: Int) : Result<T>
