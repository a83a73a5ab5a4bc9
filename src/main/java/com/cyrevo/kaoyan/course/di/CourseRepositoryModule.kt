/*
 * Binds CourseRepositoryImpl as the single CourseRepository in Koin, filling its one constructor
 * argument through get().
 */
package com.cyrevo.kaoyan.course.di

import com.cyrevo.kaoyan.course.data.remote.repository.CourseRepository
import com.cyrevo.kaoyan.course.data.remote.repository.CourseRepositoryImpl
import org.koin.dsl.module

val courseRepositoriesModule = module {
    single<CourseRepository> { CourseRepositoryImpl(get()) }
}
