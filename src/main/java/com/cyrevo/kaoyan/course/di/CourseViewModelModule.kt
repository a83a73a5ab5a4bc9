/*
 * Koin module that registers the two course view models, each built with a dependency resolved by
 * get().
 */
package com.cyrevo.kaoyan.course.di

import com.cyrevo.kaoyan.course.viewmodel.CourseDetailViewModel
import com.cyrevo.kaoyan.course.viewmodel.CourseViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val courseViewModelModule = module {
    viewModel { CourseViewModel(get()) }
    viewModel { CourseDetailViewModel(get()) }
}
