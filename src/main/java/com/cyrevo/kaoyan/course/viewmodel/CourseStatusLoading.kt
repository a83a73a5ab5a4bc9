/*
 * Sets the view model's course status holder to a loading State when invoked, giving observers an
 * in-progress signal before any mapped status arrives.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity

import kotlinx.coroutines.flow.FlowCollector

internal class CourseStatusLoading(
    private val viewModel: CourseDetailViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<CourseDetailsLessonEntity>>) {
        viewModel._courseStatusLiveData.value = State.loading()
    }
}
