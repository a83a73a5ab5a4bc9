/*
 * Request body for a paged online course query, serialized by Moshi under PascalCase keys; by
 * default it asks for 10 items per page, product status 0.
 */
package com.cyrevo.kaoyan.course.ui.mine.request

import com.squareup.moshi.Json

data class OnlineCourseRequest(
    /*当前页码*/
    @Json(name = "PageIndex")
    var page: Int,
    /*用户id*/
    @Json(name = "UserID")
    var userId: Int,
    /*商品状态*/
    @Json(name = "ProductStatus")
    var productStatus: Int = 0,
    /*商品类型*/
    @Json(name = "ProductType")
    var productType: IntArray = intArrayOf(1, 2, 3, 11, 12),
    /*每页数量*/
    @Json(name = "PageSize")
    var pageSize: Int = 10
)
