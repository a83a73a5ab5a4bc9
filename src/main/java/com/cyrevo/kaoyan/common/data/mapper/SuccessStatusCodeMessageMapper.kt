/*
 * Maps a StatusCodeMessageResult body into a Resource. Only code 200 counts as success, so a body
 * with code 1 here fails with "1". Other codes yield a failure carrying the code as text and the
 * body's message. A null body falls back to the HTTP status code and raw response message.
 */
package com.cyrevo.kaoyan.common.data.mapper

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ApiSuccessModelMapper
import com.cyrevo.kaoyan.common.data.error.WDErrorResponse
import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.result.StatusCodeMessageResult

class SuccessStatusCodeMessageMapper<T>: ApiSuccessModelMapper<StatusCodeMessageResult<T>, Resource<T>> {
    override fun map(apiErrorResponse: ApiResponse.Success<StatusCodeMessageResult<T>>): Resource<T> {
        return apiErrorResponse.data?.run {
            if (code == 200) {
                Resource.ofSuccess(data as T)
            } else {
                Resource.ofFailed(WDErrorResponse(code.toString(), message))
            }
        } ?: Resource.ofFailed(
            WDErrorResponse(
                apiErrorResponse.statusCode.code.toString(),
                apiErrorResponse.raw.message
            )
        )
    }
}
