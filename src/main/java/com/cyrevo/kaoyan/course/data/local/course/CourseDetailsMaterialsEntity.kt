/*
 * Holds one course material entry, mapping PascalCase JSON keys such as DownloadUrl to properties;
 * only downloadUrl may be null, so reading fails without the others.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CourseDetailsMaterialsEntity(
    @Json(name = "Id")
    val id: String,
    @Json(name = "Name")
    val name: String,
    @Json(name = "Url")
    val url: String,
    @Json(name = "PackageId")
    val packageId: String,
    @Json(name = "DownloadUrl")
    val downloadUrl: String?,
    @Json(name = "ModuleId")
    val moduleId: String,
)
