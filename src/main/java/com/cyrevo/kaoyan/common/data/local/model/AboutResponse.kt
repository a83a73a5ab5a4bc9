/*
 * A Moshi-generated adapter reads the JSON "Content" field into data.
 */
package com.cyrevo.kaoyan.common.data.local.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AboutResponse(@Json(name = "Content")val data:String)
