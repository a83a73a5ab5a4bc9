/*
 * Receives mapped course status states for the not-logged-in path and stores each one directly in
 * the view model's course status holder.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity

import kotlinx.coroutines.flow.FlowCollector

class CourseStatusWithNotLoginCollector(
    private val viewModel: CourseDetailViewModel
)  : FlowCollector<State<CourseDetailsLessonEntity>> {
    override suspend fun emit(value: State<CourseDetailsLessonEntity>) {
        viewModel._courseStatusLiveData.setValue(value)
    }
}
