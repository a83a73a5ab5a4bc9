package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 子实体：课程关联书籍
@JsonClass(generateAdapter = true)
data class CourseDetailsBookEntity(
    @Json(name = "Id")
    val id: String,
    
    @Json(name = "Name")
    val name: String,
    
    @Json(name = "RealPrice")
    val price: String,
    
    @Json(name = "Author")
    val author: String
)
