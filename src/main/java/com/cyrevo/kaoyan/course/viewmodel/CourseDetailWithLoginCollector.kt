/*
 * Pushes each course-detail state it receives, loading and error included, unchanged into the view
 * model's course-detail live data; this must happen on the main thread.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsResponse

import kotlinx.coroutines.flow.FlowCollector

class CourseDetailWithLoginCollector(
    private val viewModel: CourseDetailViewModel,
) : FlowCollector<State<CourseDetailsResponse>> {
    override suspend fun emit(value: State<CourseDetailsResponse>) {
        viewModel._courseDetailLiveData.setValue(value)
    }

}
