/*
 * Turns one remote call into Resource emissions. Collecting asFlow awaits fetchFromRemote. A
 * Success is then mapped by successMapper, a Failure.Error by errorMapper into WDErrorResponse,
 * and a Failure.Exception through handleException; the last two are wrapped with
 * Resource.ofFailed. For each of these three response kinds exactly one Resource is emitted.
 * Subclasses supply fetchFromRemote, and the mappers are declared through RequestBuildCallback.
 */
package com.cyrevo.kaoyan.common.data.repository

import com.skydoves.sandwich.ApiErrorModelMapper
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ApiSuccessModelMapper
import com.skydoves.sandwich.map
import com.cyrevo.kaoyan.common.data.error.WDErrorResponse
import com.cyrevo.kaoyan.common.data.result.Result
import com.cyrevo.kaoyan.common.libraries.extensions.handleException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * RESULT must be a Result wrapping RESPONSE, which lets successMapper turn the envelope into
 * Resource<RESPONSE>.
 */
abstract class RemoteRepository<RESULT : Result<RESPONSE>, REQUEST : Any?, RESPONSE : Any?> :
    RequestBuildCallback<RESULT, REQUEST, RESPONSE> {

    fun asFlow() = flow<Resource<RESPONSE>> {
        Timber.d("请求开始---->>>")
        val remoteResponse: ApiResponse<RESULT> = fetchFromRemote()
        val successMapper: ApiSuccessModelMapper<RESULT, Resource<RESPONSE>> = successMapper()
        when (remoteResponse) {
            is ApiResponse.Success -> {
                val data: Resource<RESPONSE> = remoteResponse.map(successMapper)
                Timber.d("请求---->>>成功")
                emit(data)
            }
            else -> {

            }
        }
        val errorMapper: ApiErrorModelMapper<WDErrorResponse> = errorMapper() as ApiErrorModelMapper<WDErrorResponse>

        if (remoteResponse is ApiResponse.Failure.Error) {
            val data: WDErrorResponse = remoteResponse.map(errorMapper)
            Timber.d("请求---->>>OnError:$data")
            val errorResponse = Resource.ofFailed<RESPONSE>(data)
            emit(errorResponse)
        }

        if (remoteResponse !is ApiResponse.Success) {
            Timber.d("请求---->>>OnFailure:$remoteResponse")
        }
        if (remoteResponse is ApiResponse.Failure.Exception) {
            // handleException reduces the exception to a code and a message, which are copied into
            // a WDErrorResponse so both failure paths emit the same error type.
            val errorCause = handleException(remoteResponse)
            Timber.d("请求---->>>OnException:$remoteResponse")
            val errorResponse = Resource.ofFailed<RESPONSE>(
                WDErrorResponse(
                    errorCause.code,
                    errorCause.message
                )
            )
            emit(errorResponse)
        }
    }.flowOn(Dispatchers.IO)

    protected abstract suspend fun fetchFromRemote(): ApiResponse<RESULT>
}
