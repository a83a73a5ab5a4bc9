/*
 * Maps a ResponseResult body into a Resource, and success needs two string codes to agree. For
 * example, code "200" with resultCode "1" succeeds, while code "200" with resultCode "500" fails
 * with "500". A null body falls back to the HTTP status code and raw message.
 */
package com.cyrevo.kaoyan.common.data.mapper

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ApiSuccessModelMapper
import com.cyrevo.kaoyan.common.data.error.WDErrorResponse
import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.result.ResponseResult

class SuccessResponseMapper<T> : ApiSuccessModelMapper<ResponseResult<T>, Resource<T>> {
    override fun map(apiErrorResponse: ApiResponse.Success<ResponseResult<T>>): Resource<T> {
        return apiErrorResponse.data?.run {
            if (code == "200" && (resultCode == "1" || resultCode == "200")) {
                Resource.ofSuccess(data as T)
            } else {
                // The failure is keyed by resultCode, not code. resultMessage is used when it has
                // text; when it is null or empty, message is used.
                Resource.ofFailed(WDErrorResponse(resultCode, if(resultMessage.isNullOrEmpty()) message else resultMessage))
            }
        } ?: Resource.ofFailed(
            WDErrorResponse(
                apiErrorResponse.statusCode.code.toString(),
                apiErrorResponse.raw.message
            )
        )
    }
}
