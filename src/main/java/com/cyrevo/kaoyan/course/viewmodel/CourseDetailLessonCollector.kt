/*
 * Writes every lesson-list state it receives straight into the view model's lesson live data, with
 * no filtering, so loading and error reach observers as they are. setValue requires the main
 * thread.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity

import kotlinx.coroutines.flow.FlowCollector

class CourseDetailLessonCollector(
    private val viewModel: CourseDetailViewModel,
) : FlowCollector<State<List<CourseDetailsLessonEntity>>> {
    override suspend fun emit(value: State<List<CourseDetailsLessonEntity>>) {
        viewModel._courseDetailLessonLiveData.setValue(value)
    }

}
