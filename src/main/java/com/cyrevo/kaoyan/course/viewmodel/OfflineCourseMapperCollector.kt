/*
 * Sits between the Resource source and the State consumer. It converts each offline course
 * Resource with State.fromResource and emits the result downstream in the order received.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineResponse

import kotlinx.coroutines.flow.FlowCollector

class OfflineCourseMapperCollector(private val downstream: FlowCollector<State<List<CourseOfflineResponse>>>):FlowCollector<Resource<List<CourseOfflineResponse>>>{
    override suspend fun emit(value: Resource<List<CourseOfflineResponse>>) {
        val state: State<List<CourseOfflineResponse>> = State.fromResource(value)
        // Emitting suspends until the downstream collector returns, so a slow consumer holds back
        // the source.
        downstream.emit(state)
    }
}
