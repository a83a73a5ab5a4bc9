/*
 * Loads local data, then refreshes it from remote. Collecting asFlow emits one ApiResponse built
 * from fetchFromLocal, then calls fetchFromRemote. On success with a non-null body, it hands that
 * body to saveRemoteData without emitting it. All of this runs on Dispatchers.IO.
 */
package com.cyrevo.kaoyan.common.data.repository

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import timber.log.Timber

abstract class RemoteLocalRepository<RESULT, REQUEST> {

    fun asFlow() = flow<ApiResponse<RESULT>> {

        Timber.d("请求开始---->>>")
        Timber.d("请求fetchFromLocal---->>>")
        val successCodeRange = SandwichInitializer.successCodeRange
        val response = try {
            // Retrofit's Response.success gives a raw code of 200, so the result is Success
            // whenever successCodeRange includes 200; the Error branch is reached only if the
            // range was configured without it.
            val response: Response<RESULT> = Response.success(fetchFromLocal())
            if (response.raw().code in successCodeRange) {
                ApiResponse.Success(response)
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: Exception) {
            // A throw from fetchFromLocal becomes Failure.Exception and is still emitted, and the
            // remote fetch still runs afterwards.
            ApiResponse.Failure.Exception(e)
        }
        val apiResponse = response
        emit(apiResponse)

        Timber.d("请求fetchFromRemote---->>>")
        val remoteResponse = fetchFromRemote()
        when (remoteResponse) {
            is ApiResponse.Success -> {
                Timber.d("请求---->>>OnSuccess:$remoteResponse")
                //正常
                val operate = remoteResponse.data
                operate?.let {
                    Timber.d("将数据保存至本地---->>>")
                    saveRemoteData(operate)
                }
            }
            else -> {
                // Remote failures are only logged; nothing is emitted or saved.
                if (remoteResponse is ApiResponse.Failure.Error) {
                    Timber.d("请求---->>>OnError:$remoteResponse")
                }
                Timber.d("请求---->>>OnFailure:$remoteResponse")
                if (remoteResponse is ApiResponse.Failure.Exception) {
                    Timber.d("请求---->>>OnException:$remoteResponse")
                }
            }

        }
    }.flowOn(Dispatchers.IO)

    protected abstract suspend fun fetchFromRemote(): ApiResponse<RESULT>

    protected abstract fun fetchFromLocal(): RESULT

    protected abstract suspend fun saveRemoteData(response: RESULT)

}
