/*
 * Models a reply with string "code", "msg" and "resultcode", a nullable "resultmsg", and a "data"
 * payload that defaults to null.
 */
package com.cyrevo.kaoyan.common.data.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseResult<T>(
    @Json(name = "code")
    val code: String,
    @Json(name = "msg")
    val message: String,

    @Json(name = "resultcode")
    val resultCode: String,
    @Json(name = "resultmsg")
    val resultMessage: String?,
    //数据
    @Json(name = "data")
    val data: T? = null,
) : Result<T>
