/*
 * Maps a StatusMsgResult body into a Resource. Only code 1 counts as success and yields data cast
 * to T. Any other code, 200 included, gives a failure carrying that code as text and the body's
 * message. A null body becomes a failure from the HTTP status code and raw response message.
 */
package com.cyrevo.kaoyan.common.data.mapper

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ApiSuccessModelMapper
import com.cyrevo.kaoyan.common.data.error.WDErrorResponse
import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.result.StatusMsgResult

class SuccessStatusMsgMapper<T> : ApiSuccessModelMapper<StatusMsgResult<T>, Resource<T>> {
    override fun map(apiErrorResponse: ApiResponse.Success<StatusMsgResult<T>>): Resource<T> {
        return apiErrorResponse.data?.run {
            if (code == 1) {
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
