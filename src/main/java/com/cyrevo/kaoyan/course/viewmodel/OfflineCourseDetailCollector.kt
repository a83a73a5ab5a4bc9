/*
 * Final stage of the offline course detail pipeline: each State it receives is assigned directly
 * to the view model's offline course detail live data, overwriting the previous value.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineDetailResponse
import kotlinx.coroutines.flow.FlowCollector

class OfflineCourseDetailCollector(
    private val viewModel: CourseViewModel
) : FlowCollector<State<CourseOfflineDetailResponse>> {
    override suspend fun emit(value: State<CourseOfflineDetailResponse>) {
        viewModel._offlineCourseDetailLiveData.value = value
    }
}
