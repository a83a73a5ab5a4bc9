/*
 * Models screen state as loading, success or error, and fromResource converts a repository
 * Resource into the matching State.
 */
package com.cyrevo.kaoyan.common.data.repository

sealed class State<out T> {

    val isLoading get() = this is Loading

    val isSuccessful get() = this is Success

    /**
     * Also true for Empty, since it extends Error.
     */
    val isFailed get() = this is Error

    object Loading : State<Nothing>()

    data class Success<out T>(val data: T) : State<T>()

    open class Error(
        val code: String,
        val message: String?
    ) : State<Nothing>() {
        constructor(message: String?) : this("", message)
    }

    class Empty(message: String?) : Error(message)

    companion object {
        /**
         * Loading is a State<Nothing>, and the out variance lets this one shared object stand for
         * any State<T>.
         */
        fun <T> loading(): State<T> = Loading
        fun <T> success(data: T) = Success(data)
        fun <T> error(code: String, message: String?): State<T> = Error(code, message)

        fun <T : Any> fromResource(resource: Resource<T>): State<T> {
            return when (resource) {
                is Resource.Success -> success(resource.data)
                is Resource.Failed -> error(resource.code, resource.message)
            }
        }
    }

}
