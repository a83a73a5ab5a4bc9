/*
 * Converts offline course detail items on their way downstream. Each Resource passes through
 * State.fromResource and is emitted to the wrapped collector in the same order, one output per
 * input.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineDetailResponse
import kotlinx.coroutines.flow.FlowCollector

class OfflineCourseDetailMapCollector(
    private val collector: FlowCollector<State<CourseOfflineDetailResponse>>
) : FlowCollector<Resource<CourseOfflineDetailResponse>> {
    override suspend fun emit(value: Resource<CourseOfflineDetailResponse>) {
        // Suspends until the wrapped collector has handled the value.
        collector.emit(State.fromResource(value))
    }
}
