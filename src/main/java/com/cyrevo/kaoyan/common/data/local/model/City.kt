/*
 * Moshi parses a recursive region tree in which each City may hold child City entries, or null
 * when "Cities" is absent.
 */
package com.cyrevo.kaoyan.common.data.local.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class City(
    @Json(name = "ID") val id: Int,
    @Json(name = "Name") val name: String,
    @Json(name = "Cities") val city: List<City>?,
)
