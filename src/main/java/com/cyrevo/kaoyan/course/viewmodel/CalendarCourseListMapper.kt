/*
 * Adapts a flow of Resource-wrapped calendar course lists into a flow of States. Each call to
 * collect starts a fresh collection of the source and runs every value through a converting
 * collector.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarCourseListMapper(private val source: Flow<Resource<List<CourseCalendarResponse>>>) :
    Flow<State<List<CourseCalendarResponse>>> {
    override suspend fun collect(collector: FlowCollector<State<List<CourseCalendarResponse>>>) {
        // A new wrapper is built for each collection, so separate collectors never share a
        // downstream.
        source.collect(CalendarCourseListMapperCollector(collector))
    }
}
