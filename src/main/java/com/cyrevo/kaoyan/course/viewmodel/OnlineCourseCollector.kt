/*
 * Final stage of the online course list pipeline: each State it receives is assigned directly to
 * the view model's online course live data, overwriting the previous value.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseOnlineListResponse
import kotlinx.coroutines.flow.FlowCollector

class OnlineCourseCollector(
    private val viewModel: CourseViewModel
) : FlowCollector<State<CourseOnlineListResponse>> {
    override suspend fun emit(value: State<CourseOnlineListResponse>) {
        viewModel._onlineCourseLiveData.value = value
    }
}
