/*
 * Carries the outcome of one remote call as either the mapped data or a failure code and message.
 */
package com.cyrevo.kaoyan.common.data.repository

import com.cyrevo.kaoyan.common.data.error.WDErrorResponse

sealed class Resource<T> {

    class Success<T>(
        val data: T,
    ) : Resource<T>()


    class Failed<T>(
        val code: String,
        val message: String?
    ) : Resource<T>()

    companion object {

        fun <T> ofSuccess(data: T): Success<T> {
            return Success(data)
        }

        /**
         * Copies only code and message from the error response.
         */
        fun <T> ofFailed(error: WDErrorResponse): Failed<T> {
            return Failed(error.code, error.message)
        }
    }
}
