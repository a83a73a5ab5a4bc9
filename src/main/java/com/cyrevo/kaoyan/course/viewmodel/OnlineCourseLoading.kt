package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseOnlineListResponse
import kotlinx.coroutines.flow.FlowCollector

// Puts the online course live data into the loading state; the collector is not used.
internal class OnlineCourseLoading(
    private val viewModel: CourseViewModel
) : suspend (FlowCollector<Resource<CourseOnlineListResponse>>) -> Unit {
    /**
     * Matches the Flow.onStart action type; nothing is emitted, so downstream gets no extra
     * Resource, only the loading state.
     */
    override suspend fun invoke(collector: FlowCollector<Resource<CourseOnlineListResponse>>) {
        viewModel._onlineCourseLiveData.value = State.loading()
    }
}
