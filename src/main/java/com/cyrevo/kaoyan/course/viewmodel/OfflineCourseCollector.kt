/*
 * Serves as the final collector for offline course lists. It assigns each emitted State to the
 * view model's offline course LiveData, overwriting the value that observers last saw.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineResponse

import kotlinx.coroutines.flow.FlowCollector

class OfflineCourseCollector(private val viewModel: CourseViewModel): FlowCollector<State<List<CourseOfflineResponse>>> {
    override suspend fun emit(value: State<List<CourseOfflineResponse>>) {
        viewModel._offlineCourseLiveData.value = value
    }
}
