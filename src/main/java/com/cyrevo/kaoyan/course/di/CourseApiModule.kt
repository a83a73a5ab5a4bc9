/*
 * Registers a single CourseService in Koin, created by Retrofit from the Retrofit instance that
 * get() resolves from the graph.
 */
package com.cyrevo.kaoyan.course.di

import com.cyrevo.kaoyan.course.data.remote.api.CourseService
import org.koin.dsl.module
import retrofit2.Retrofit

val courseApiModule = module {
    single<CourseService> { provideCourseService(get()) }
}

internal fun provideCourseService(retrofit: Retrofit): CourseService = retrofit.create(
    CourseService::class.java
)
