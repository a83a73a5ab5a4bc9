/*
 * Holds one tool entry from a JSON response and maps wire names such as "thumb", "instruction" and
 * "listorder" onto cover, desc and order. Every field is a non-null String, so all ten keys must
 * be present.
 */
package com.cyrevo.kaoyan.common.data.local.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ToolsResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "thumb")
    val cover: String,
    @Json(name = "catid")
    val catId: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "instruction")
    val desc: String,
    @Json(name = "listorder")
    val order: String,
    @Json(name = "application")
    val application: String,
    @Json(name = "starturl")
    val startUrl: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "ios")
    val ios: String
)
