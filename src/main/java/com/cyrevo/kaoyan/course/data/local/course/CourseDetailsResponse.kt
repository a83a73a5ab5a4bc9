package com.cyrevo.kaoyan.course.data.local.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

//课程详情
@JsonClass(generateAdapter = true)
data class CourseDetailsResponse(
	@Json(name = "PackageId") 
	val packageId: String,
	@Json(name = "PackageName") 
	val packageName: String,
	//售价
	@Json(name = "RealPrice") 
	val price: Int,
	//点击量
	@Json(name = "Hits") 
	val hits: String,
	//封面
	@Json(name = "ImagePath") 
	val cover: String,
	//简介
	@Json(name = "Description") 
	val desc: String,
	//服务期限
	@Json(name = "ServiceDate") 
	val serviceDate: String,
	//购买赠送（赠送文案）
	@Json(name = "DiscountType") 
	val discountType: String,
	//素材下载许可Id
	@Json(name = "LicenseId") 
	val licenseId: String,
	//素材下载状态
	@Json(name = "LicenseStatus") 
	val licenseStatus: Int,
	//素材下载链接
	@Json(name = "PackageUrl") 
	val packageUrl: String,
	//老师
	@Json(name = "Teachers") 
	val allTeachers: String,
	//老师list
	@Json(name = "TeacherList") 
	val teacherList: List<CourseDetailsTeacherEntity>,
	//课程内书籍
	@Json(name = "Books") 
	val bookList: List<CourseDetailsBookEntity>,
	//课程内模块
	@Json(name = "Modules") 
	val moduleList: List<CourseDetailsModuleEntity>,
	//试听课id
	@Json(name = "TrylessonId") 
	val auditionLessonId: String,
	//试听课详情
	@Json(name = "TryLesson") 
	val auditionLesson: CourseDetailsLessonEntity?,
	//是否购买
	@Json(name = "IsPurchased") 
	val isBuy: Boolean,
	//课程讲义
	@Json(name = "Materials") 
	val materialsList: List<CourseDetailsMaterialsEntity>,
	@Json(name = "LessonCount") 
	val lessonCount: String,
	@Json(name = "info") 
	val dateValidity: String
)
