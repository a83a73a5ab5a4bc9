/*
 * Calling an instance writes State.loading() into the view model's offline course list LiveData.
 * That is the same field OfflineCourseCollector assigns each mapped State to.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineResponse

import kotlinx.coroutines.flow.FlowCollector

private class OfflineCourseLoadingState(private val viewModel: CourseViewModel) {
    suspend inline operator fun invoke(collector: FlowCollector<Resource<List<CourseOfflineResponse>>>) {
        viewModel._offlineCourseLiveData.value = State.loading()
    }
}
