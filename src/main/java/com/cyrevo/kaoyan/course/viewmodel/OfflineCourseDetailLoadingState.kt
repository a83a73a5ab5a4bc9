/*
 * Calling an instance writes State.loading() into the view model's offline course detail LiveData.
 * Unlike the list loaders, it targets a single detail response rather than a list.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineDetailResponse

import kotlinx.coroutines.flow.FlowCollector

private class OfflineCourseDetailLoadingState(private val viewModel: CourseViewModel) {
    suspend inline operator fun invoke(collector: FlowCollector<Resource<CourseOfflineDetailResponse>>) {
        viewModel._offlineCourseDetailLiveData.value = State.loading()
    }
}
