package com.cyrevo.kaoyan.course.data.local.card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 学生信息卡数据
 */
@JsonClass(generateAdapter = true)
data class StudentCardResponse(
    @Json(name = "avatarUrl")val avatar: String,//头像
    @Json(name = "name")val name: String,//名字
    @Json(name = "phone")val phone: String,//电话
    @Json(name = "idCard")val idCard: String,//身份证号
    @Json(name = "productVOList")val productList: List<StudentProductListResponse>?,//购买的商品名称和购买时间
    @Json(name = "schoolName")val schoolName: String,//学校
    @Json(name = "leaningManager")val manager: String?//学情专员
)
