/*
 * Moshi-mapped record of four required non-null strings: writeToken, secretKey, readToken and
 * userId; codegen supplies its adapter.
 */
package com.cyrevo.kaoyan.course.data.local.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolyvConfigResponse(
    @Json(name = "writeToken") val writeToken: String,
    @Json(name = "secretKey") val secretKey: String,
    @Json(name = "readToken") val readToken: String,
    @Json(name = "userId") val userId: String
)
