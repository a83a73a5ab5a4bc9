/*
 * Adds headers to each outgoing OkHttp request, reading the user id and token from the "account"
 * preferences store on every call. "Connection: close" is always added; the rest depends on
 * whether the request carries its own "header" header.
 */
package com.cyrevo.kaoyan.common.net

import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.cyrevo.kaoyan.common.BuildConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Description: 请求头拦截器
 */
internal class HttpHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val uid = SPStaticUtils.getInt("user_id", SPUtils.getInstance("account")).toString()
        val token = SPStaticUtils.getString("user_token", SPUtils.getInstance("account"))
        val builder: okhttp3.Request.Builder = chain.request().newBuilder()
        builder.addHeader("Connection", "close")

        // If "header" is present, only Product is added, and only when the value is "true" (any
        // case); credentials are never sent. If it is absent, Product is always added, plus UserId
        // and AccessToken when the stored token is non-empty.
        chain.request().header("header")?.let {
            if (it.toBoolean()) {
                builder.addHeader("Product", BuildConfig.PRODUCT.toString())
            }
        } ?: run {
            builder.addHeader("Product", BuildConfig.PRODUCT.toString())
            if (token.isNotEmpty()) {
                builder.addHeader("UserId", uid)
                builder.addHeader("AccessToken", token)
            }
        }
        return chain.proceed(builder.build())
    }
}
