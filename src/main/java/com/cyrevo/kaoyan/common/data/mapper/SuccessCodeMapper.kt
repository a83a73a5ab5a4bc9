/*
 * Maps a successful HTTP response whose body is a CodeResult into a Resource. Numeric code 200
 * yields success with the body's data. Any other code, say 401, yields a failure tagged "401" with
 * the body's message. A null body becomes a failure built from the HTTP status code and the raw
 * response message.
 */
package com.cyrevo.kaoyan.common.data.mapper

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ApiSuccessModelMapper
import com.cyrevo.kaoyan.common.data.error.WDErrorResponse
import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.result.CodeResult

class SuccessCodeMapper<T> : ApiSuccessModelMapper<CodeResult<T>, Resource<T>> {
    override fun map(apiErrorResponse: ApiResponse.Success<CodeResult<T>>): Resource<T> {
        return apiErrorResponse.data?.run {
            if (code == 200) {
                Resource.ofSuccess(data)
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
