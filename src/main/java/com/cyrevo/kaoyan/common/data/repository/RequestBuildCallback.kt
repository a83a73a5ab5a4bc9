/*
 * Declares how a repository maps responses and builds Request objects from its input through
 * Request.Builder.
 */
package com.cyrevo.kaoyan.common.data.repository

import com.skydoves.sandwich.ApiSuccessModelMapper
import com.cyrevo.kaoyan.common.data.Request
import com.cyrevo.kaoyan.common.data.mapper.ErrorResponseMapper

/**
 * Request回调
 */
interface RequestBuildCallback<RESULT, REQUEST, RESPONSE> {

    fun successMapper(): ApiSuccessModelMapper<RESULT, Resource<RESPONSE>>

    fun errorMapper(): ErrorResponseMapper = ErrorResponseMapper

    //build a request
    suspend fun buildRequest(data: REQUEST): Request {
        return Request.Builder<REQUEST>().apply {
            // Input passes through paramsEncrypt first; the default returns it unchanged, so an
            // implementation changes the request data by overriding that method.
            val encrypt = paramsEncrypt(data)
            setRequestData(encrypt)
        }.build()
    }

    //request params encrypted
    suspend fun paramsEncrypt(data: REQUEST): REQUEST = data

    /**
     * Unlike buildRequest, the caller configures the builder itself and paramsEncrypt is not
     * applied.
     */
    suspend fun buildNoParamsRequest(block: Request.Builder<REQUEST>.() -> Unit): Request {
        return Request.Builder<REQUEST>().apply {
            block()
        }.build()
    }
}
