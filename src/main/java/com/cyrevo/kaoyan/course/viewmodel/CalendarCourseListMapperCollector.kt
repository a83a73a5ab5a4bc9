/*
 * Converts each incoming Resource to a State with State.fromResource and passes it to the wrapped
 * collector, one value at a time, in the order the values arrive.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse

import kotlinx.coroutines.flow.FlowCollector

class CalendarCourseListMapperCollector(private val downstream: FlowCollector<State<List<CourseCalendarResponse>>>):FlowCollector<Resource<List<CourseCalendarResponse>>>{
    override suspend fun emit(value: Resource<List<CourseCalendarResponse>>) {
        val state: State<List<CourseCalendarResponse>> = State.fromResource(value)
        // This emit suspends until the downstream collector has handled the State, so the source
        // cannot run ahead of its consumer.
        downstream.emit(state)
    }
}
