/*
 * Suspend block for the course-detail flow that ignores its collector and only sets the
 * course-detail live data to loading. Since nothing is emitted downstream, the flow's values come
 * only from its source.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsResponse

import kotlinx.coroutines.flow.FlowCollector

internal class CourseDetailWithLoginLoadingBlock(private val viewModel: CourseDetailViewModel) :
    suspend (FlowCollector<Resource<CourseDetailsResponse>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<CourseDetailsResponse>>) {
        viewModel._courseDetailLiveData.setValue(State.loading())
    }

}
