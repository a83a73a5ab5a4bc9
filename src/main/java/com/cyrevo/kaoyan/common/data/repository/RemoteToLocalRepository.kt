/*
 * Runs a remote fetch inside a cold flow on the IO dispatcher and turns the sandwich ApiResponse
 * into Resource values. A success body goes through the subclass's successMapper. A mapped
 * Resource.Success is passed to saveRemoteData before it is emitted. Error responses become a
 * WDErrorResponse, exceptions pass through handleException, and each is emitted as
 * Resource.Failed.
 */
package com.cyrevo.kaoyan.common.data.repository

import androidx.annotation.WorkerThread
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.map
import com.cyrevo.kaoyan.common.data.error.WDErrorResponse
import com.cyrevo.kaoyan.common.data.mapper.ErrorResponseMapper
import com.cyrevo.kaoyan.common.data.result.Result
import com.cyrevo.kaoyan.common.libraries.extensions.handleException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

abstract class RemoteToLocalRepository<RESULT : Result<RESPONSE>, REQUEST, RESPONSE> :
    RequestBuildCallback<RESULT, REQUEST, RESPONSE> {
    /**
     * Nothing runs until the flow is collected, and each collection calls fetchFromRemote again.
     */
    fun asFlow(): Flow<Resource<RESPONSE>> = flow<Resource<RESPONSE>> {
        Timber.d("请求开始---->>>")
        Timber.d("请求fetchFromRemote---->>>")

        val response = fetchFromRemote()
        val mapper = successMapper()

        if (response is ApiResponse.Success) {
            val map: Resource<RESPONSE> = (response as ApiResponse.Success<RESULT>).map(mapper)
            Timber.d("请求---->>>OnSuccess:$map")
            if (map is Resource.Success) {
                Timber.d("将数据保存至本地---->>>")
                // Saving happens before emit, so a collector gets the data only after
                // saveRemoteData has returned; a Failed result from the mapper is emitted without
                // being saved.
                saveRemoteData(map.data)
            }
            emit(map)
        }
        if (response is ApiResponse.Failure.Error) {
            val errorResponse: WDErrorResponse = response.map(ErrorResponseMapper)
            Timber.d("请求---->>>OnError:$errorResponse")
            emit(Resource.ofFailed(errorResponse))
        }
        if (response !is ApiResponse.Success) {
            Timber.d("请求---->>>OnFailure:$response")
        }
        // handleException turns the exception into a code and message, so callers get the same
        // Resource.Failed shape as for HTTP errors.
        if (response is ApiResponse.Failure.Exception) {
            Timber.d("请求---->>>OnException:$response")
            val handledException = handleException(response)
            Timber.d("请求---->>>OnException:$response")
            emit(Resource.ofFailed(WDErrorResponse(handledException.code, handledException.message)))
        }
    }.flowOn(Dispatchers.IO)

    @WorkerThread//可以在子线程使用
    protected abstract suspend fun saveRemoteData(response: RESPONSE)

    @WorkerThread
    protected abstract suspend fun fetchFromRemote(): ApiResponse<out RESULT>
}
