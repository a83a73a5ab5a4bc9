/*
 * Holds one user account profile, which Moshi builds from JSON and Room stores as a row keyed by
 * userId. Some Kotlin names differ from their JSON keys, so "phone" fills mobile and "complete"
 * fills aimIsEdit.
 */
package com.cyrevo.kaoyan.common.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null with no default, so the generated Moshi adapter rejects a response
 * that omits any field or sends it as null.
 */
@Entity
@JsonClass(generateAdapter = true)
data class AccountResponse(
    @PrimaryKey @Json(name = "userId") val userId: Int,
    @Json(name = "phone") val mobile: String,
    @Json(name = "studentId") val studentId: Long,
    @Json(name = "examYear") val examYear: Int,
    @Json(name = "aimSchoolId") val aimSchoolIdStr: String,
    @Json(name = "aimSchoolName") val aimSchoolNameStr: String,
    @Json(name = "aimMajorId") val aimMajorId: String,
    @Json(name = "aimMajorName") val aimMajorName: String,
    @Json(name = "avatar") val avatar: String,
    @Json(name = "name") val name: String,
    @Json(name = "gender") val gender: Int,
    @Json(name = "provinceId") val provinceId: Int,
    @Json(name = "provinceName") val provinceName: String,
    @Json(name = "cityId") val cityId: Int,
    @Json(name = "cityName") val cityName: String,
    @Json(name = "status") val status: Int,
    @Json(name = "schoolId") val schoolId: Int,
    @Json(name = "schoolName") val schoolName: String,
    @Json(name = "grade") val grade: Int,
    @Json(name = "majorId") val majorId: Int,
    @Json(name = "majorName") val majorName: String,
    @Json(name = "complete") val aimIsEdit: Boolean,
    @Json(name = "userStatus") val userStatus: Int,
    @Json(name = "createTime") val createTime: String,
    @Json(name = "vip") val vip: Boolean,
    @Json(name = "wechatName") val wechatName: String,
    @Json(name = "appleName") val appleName: String,
    @Json(name = "integrityStatus") val integrityStatus: Int
){

    companion object{
        /**
         * Declared const, so it is a compile-time string that can be used in annotation arguments
         * and query strings.
         */
        const val TABLE_NAME = "wd_account"
    }
}
