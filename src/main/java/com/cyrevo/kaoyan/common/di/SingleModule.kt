/*
 * Supplies one shared Moshi that reflectively adapts Kotlin classes for networkModule's Retrofit
 * converter.
 */
package com.cyrevo.kaoyan.common.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.dsl.module

val singleModule = module {
    single {
        Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }
}
