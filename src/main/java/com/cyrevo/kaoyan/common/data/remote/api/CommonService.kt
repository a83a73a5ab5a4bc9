/*
 * Retrofit interface for three shared GET calls: the tools list, the province and city list, and
 * the about-us text. Each is a suspend function whose result is wrapped in Sandwich's ApiResponse,
 * so callers get success or failure as a value rather than a thrown exception. Each call names a
 * full URL, which Retrofit uses in place of the base URL.
 */
package com.cyrevo.kaoyan.common.data.remote.api

import com.skydoves.sandwich.ApiResponse
import com.cyrevo.kaoyan.common.data.local.model.AboutResponse
import com.cyrevo.kaoyan.common.data.local.model.City
import com.cyrevo.kaoyan.common.data.local.model.ToolsResponse
import com.cyrevo.kaoyan.common.data.result.StatusCodeResult
import com.cyrevo.kaoyan.common.data.result.StatusMsgResult
import com.cyrevo.kaoyan.common.data.result.StatusResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Shared endpoints: the study tools list, the province/city tree and the about-us text.
 */
interface CommonService {

    @GET("https://open.edu-app.example/kaoyan/index.php?m=Api&c=Commons&a=getToolList")
    suspend fun loadToolsList(
        @Query("appid") appId: Int,
        @Query("platform") platform: Int,
        @Query("ver") ver: String,
        @Query("time") time: String,
        @Query("sign") signature: String
    ): ApiResponse<StatusMsgResult<List<ToolsResponse>>>

    @GET("https://api.edu-platform.example/General/Provinces")
    suspend fun getAddressConfig(): ApiResponse<StatusCodeResult<List<City>>>

    @GET("https://api.edu-platform.example/General/AboutUs")
    suspend fun aboutUs(@Query("UserId") userId: Int): ApiResponse<StatusResult<AboutResponse>>
}
