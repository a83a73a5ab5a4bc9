/*
 * Turns a Sandwich error response into a WDErrorResponse by reading the error body as a
 * ResponseResult through the Moshi instance that Koin supplies. A parsed body keeps its resultCode
 * and message. A null parse falls back to the HTTP status code and the response's message. Any
 * exception, including a missing body, gives the status code with a fixed server-error text.
 */
package com.cyrevo.kaoyan.common.data.mapper

import com.skydoves.sandwich.ApiErrorModelMapper
import com.skydoves.sandwich.ApiResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.cyrevo.kaoyan.common.data.error.WDErrorResponse
import com.cyrevo.kaoyan.common.data.result.ResponseResult
import org.koin.java.KoinJavaComponent
import kotlin.reflect.typeOf

object ErrorResponseMapper : ApiErrorModelMapper<WDErrorResponse> {

    // inject moshi
    private val mMoshi: Moshi by KoinJavaComponent.inject(Moshi::class.java)

    @OptIn(ExperimentalStdlibApi::class)
    override fun map(apiErrorResponse: ApiResponse.Failure.Error<*>): WDErrorResponse {
        // 解析 errorBody 为 ResponseResult
        return try {
            val result =
                mMoshi.adapter<ResponseResult<*>>(typeOf<ResponseResult<*>>()).fromJson(
                    apiErrorResponse.errorBody!!.string()
                )
            if (result != null) {
                WDErrorResponse(result.resultCode, result.message)
            } else {
                WDErrorResponse(
                    apiErrorResponse.statusCode.code.toString(), apiErrorResponse.response.message()
                )
            }
        } catch (e: Exception) {
            WDErrorResponse(apiErrorResponse.statusCode.code.toString(), "服务器异常")
        }
    }
}
