/*
 * Koin definitions for one shared OkHttpClient and a Retrofit built on it. Retrofit resolves its
 * Moshi from another module, so that module must be loaded alongside this one. Every API call
 * passes through the header interceptor and then Backend.INTERCEPTOR, in the order they are added.
 * Responses are parsed by Moshi into coroutine-friendly results.
 */
package com.cyrevo.kaoyan.common.di

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import com.skydoves.sandwich.coroutines.CoroutinesResponseCallAdapterFactory
import com.squareup.moshi.Moshi
import com.cyrevo.kaoyan.common.net.HttpHeaderInterceptor
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

val networkModule = module {
    single {
        // All three timeouts are 10 seconds. With retryOnConnectionFailure false, a dropped
        // connection surfaces as an error instead of being retried silently.
        NBSOkHttp3Instrumentation.builderInit(
            OkHttpClient
                .Builder()
                .addInterceptor(HttpHeaderInterceptor())
                .addInterceptor(com.cyrevo.kaoyan.net.Backend.INTERCEPTOR)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectionPool(
                    ConnectionPool(
                        32,
                        5L,
                        TimeUnit.MINUTES
                    )
                ) //5分钟内最多32个keepAlive
                .addNetworkInterceptor(HttpLoggingInterceptor().apply {
                    // Level NONE keeps the logging interceptor in the chain but makes it log
                    // nothing.
                    level = HttpLoggingInterceptor.Level.NONE
                })
                .retryOnConnectionFailure(false)
        )
    }

    // Resolves the client above by type. Lenient Moshi tolerates loosely formed JSON bodies.
    single {
        Retrofit
            .Builder()
            .client(get<OkHttpClient>())
            .baseUrl("https://app.example/api/app/")
            .addConverterFactory(
                MoshiConverterFactory
                    .create(get<Moshi>())
                    .asLenient()
            )
            .addCallAdapterFactory(
                CoroutinesResponseCallAdapterFactory.create()
            )
            .build()
    }
}
