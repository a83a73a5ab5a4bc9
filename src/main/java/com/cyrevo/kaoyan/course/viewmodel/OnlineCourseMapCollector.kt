/*
 * Converts online course list items on their way downstream. Each Resource goes through
 * State.fromResource and is emitted to the wrapped collector in arrival order, one output per
 * input.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseOnlineListResponse
import kotlinx.coroutines.flow.FlowCollector

class OnlineCourseMapCollector(
    private val collector: FlowCollector<State<CourseOnlineListResponse>>
) : FlowCollector<Resource<CourseOnlineListResponse>> {
    override suspend fun emit(value: Resource<CourseOnlineListResponse>) {
        // Suspends until the wrapped collector has handled the value.
        collector.emit(State.fromResource(value))
    }
}
