/*
 * Registers a single CommonService in Koin, created from the Retrofit instance that the container
 * already provides.
 */
package com.cyrevo.kaoyan.common.di

import com.cyrevo.kaoyan.common.data.remote.api.CommonService
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

val commonApiModule: Module = module {
    single {
        provideCommonService(retrofit = get())
    }
}

private fun provideCommonService(retrofit: Retrofit): CommonService {
    return retrofit.create(CommonService::class.java)
}
