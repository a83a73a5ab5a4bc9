/*
 * Maps a StatusResult body into a Resource where code 0 means success, unlike the 1 or 200
 * expected by the other mappers in this package. Any nonzero code, say 3, gives a failure tagged
 * "3" with the body's message. A null body falls back to the HTTP status code and raw message.
 */
package com.cyrevo.kaoyan.common.data.mapper

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ApiSuccessModelMapper
import com.cyrevo.kaoyan.common.data.error.WDErrorResponse
import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.result.StatusResult

class SuccessStatusMapper<T> : ApiSuccessModelMapper<StatusResult<T>, Resource<T>> {
    override fun map(apiErrorResponse: ApiResponse.Success<StatusResult<T>>): Resource<T> {
        return apiErrorResponse.data?.run {
            if (code == 0) {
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
