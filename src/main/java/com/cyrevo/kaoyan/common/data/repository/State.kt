package com.cyrevo.kaoyan.common.data.repository

sealed class State<out T> {

    val isLoading get() = this is Loading

    val isSuccessful get() = this is Success

    /**
     * Loading counts as neither successful nor failed.
     */
    val isFailed get() = this is Error

    class Loading<T> : State<T>()

    data class Success<out T>(val data: T) : State<T>()

    data class Error<T>(
        val code: String,
        val message: String?
    ) : State<T>()

    companion object {
        fun <T> loading() = Loading<T>()
        fun <T> success(data: T) = Success(data)
        fun <T> error(code: String, message: String?) = Error<T>(code, message)

        /**
         * The when covers every Resource subclass without an else, so a new subclass must be
         * handled here to compile.
         */
        fun <T : Any> fromResource(resource: Resource<T>): State<T> {
            return when (resource) {
                is Resource.Success -> success(resource.data)
                is Resource.Failed -> error(resource.code, resource.message)
            }
        }
    }

}
