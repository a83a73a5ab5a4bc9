package com.cyrevo.kaoyan.course.data.local.card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 商品
 */
@JsonClass(generateAdapter = true)
data class StudentProductListResponse(
    @Json(name = "createTime")val createTime: String,//购买时间
    @Json(name = "productName")val productName: String//购买的商品名称
)
