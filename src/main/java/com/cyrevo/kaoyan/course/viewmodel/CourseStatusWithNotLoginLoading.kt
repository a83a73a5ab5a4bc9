/*
 * Sets the shared course status holder to a loading State on the not-logged-in path when invoked,
 * before any mapped result is written there.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity

import kotlinx.coroutines.flow.FlowCollector

internal class CourseStatusWithNotLoginLoading(
    private val viewModel: CourseDetailViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<CourseDetailsLessonEntity>>) {
        viewModel._courseStatusLiveData.value = State.loading()
    }
}
