/*
 * Declares the course network calls as a Retrofit interface whose suspend functions each return a
 * sandwich ApiResponse, so a caller awaits one request and gets success or failure as a value
 * instead of a thrown error. Calls with a full URL override the Retrofit base URL and decode into
 * StatusCodeResult, except the order call, which uses ResponseResult. Calls with a relative path
 * resolve against the base URL and all decode into ResponseResult.
 */
package com.cyrevo.kaoyan.course.data.remote.api

import com.skydoves.sandwich.ApiResponse
import com.cyrevo.kaoyan.common.data.Request
import com.cyrevo.kaoyan.common.data.result.ResponseResult
import com.cyrevo.kaoyan.common.data.result.StatusCodeResult
import com.cyrevo.kaoyan.course.data.local.card.StudentCardResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineDetailResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseOnlineListResponse
import com.cyrevo.kaoyan.course.data.local.player.PolyvConfigResponse
import com.cyrevo.kaoyan.course.ui.evaluate.request.EvaluateRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface CourseService {

    @GET("https://api.learning-service.example/Learning/PurchasedCourse")
    suspend fun getCourseDetailWithLogin(@QueryMap data: Map<String, @JvmSuppressWildcards Any>): ApiResponse<StatusCodeResult<CourseDetailsResponse>>

    /**
     * Pairs with the call above for users who are not logged in. The header parameter sends a
     * header literally named header, whose value is the Boolean's string form: false unless the
     * caller passes true.
     */
    @GET("https://api.learning-service.example/Learning/Course/")
    suspend fun getCourseDetailWithNotLogin(@QueryMap data: Map<String, @JvmSuppressWildcards Any>, @Header("header") header: Boolean = false): ApiResponse<StatusCodeResult<CourseDetailsResponse>>

    @GET("https://api.learning-service.example/Learning/ModuleLessons")
    suspend fun getCourseDetailLesson(@QueryMap data: Map<String, @JvmSuppressWildcards Any>): ApiResponse<StatusCodeResult<List<CourseDetailsLessonEntity>>>

    @GET("https://api.learning-service.example/Learning/Lesson")
    suspend fun checkCourseStatus(@QueryMap data: Map<String, @JvmSuppressWildcards Any>): ApiResponse<StatusCodeResult<CourseDetailsLessonEntity>>

    /**
     * The not-logged-in lesson check uses the v2 path, unlike its logged-in counterpart.
     */
    @GET("https://api.learning-service.example/v2/Learning/TryLesson")
    suspend fun checkCourseStatusWithNotLogin(@QueryMap data: Map<String, @JvmSuppressWildcards Any>, @Header("header") header: Boolean = false): ApiResponse<StatusCodeResult<CourseDetailsLessonEntity>>

    @GET("https://api.learning-service.example/v2/Activity/GetCCVerificationCode")
    suspend fun getCCVerificationCode(@QueryMap data: Map<String, @JvmSuppressWildcards Any>): ApiResponse<StatusCodeResult<String>>

    @POST("https://order.learning-service.example/orderapi/usercenterproducts")
    suspend fun loadOnlineCourseForMine(@Body request : Request): ApiResponse<ResponseResult<CourseOnlineListResponse>>

    /**
     * Relative paths like this one depend on the base URL configured on the Retrofit instance that
     * creates this interface.
     */
    @GET("course/product/list")
    suspend fun loadOfflineCourseForMine(@QueryMap data: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ResponseResult<List<CourseOfflineResponse>>>

    @GET("course/product/detail")
    suspend fun loadOfflineCourseDetail(@QueryMap data: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ResponseResult<CourseOfflineDetailResponse>>

    @GET("course/offline/studentCard/info")
    suspend fun getStudentCardInfo(@QueryMap data: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ResponseResult<StudentCardResponse>>

    /**
     * ResponseResult<Any> leaves the success payload untyped, so callers can rely only on the
     * wrapper's fields.
     */
    @POST("evaluate/add")
    suspend fun addEvaluate(@Body request : Request): ApiResponse<ResponseResult<Any>>

    @POST("evaluate/add")
    suspend fun getEvaluate(@Body request : Request): ApiResponse<ResponseResult<EvaluateRequest>>

    @GET("common/polyv/config")
    suspend fun getPlayerConfig(@QueryMap data: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ResponseResult<PolyvConfigResponse>>

    @GET("course/calender")
    suspend fun loadCalendarList(@QueryMap data: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ResponseResult<List<String>>>

    @GET("course/list")
    suspend fun loadCalendarCourseList(@QueryMap data: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ResponseResult<List<CourseCalendarResponse>>>

    @POST("course/video/record")
    suspend fun addCourseCompensate(@Body request : Request): ApiResponse<ResponseResult<Int>>

}
