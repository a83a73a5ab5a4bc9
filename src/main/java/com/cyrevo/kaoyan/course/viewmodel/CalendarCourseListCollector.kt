/*
 * Serves as the final collector for calendar course lists. It assigns each emitted State straight
 * to the view model's calendar course LiveData, so the newest value always replaces the previous
 * one.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse

import kotlinx.coroutines.flow.FlowCollector

class CalendarCourseListCollector(private val viewModel: CourseViewModel): FlowCollector<State<List<CourseCalendarResponse>>> {
    override suspend fun emit(value: State<List<CourseCalendarResponse>>) {
        viewModel._calendarCourseLiveData.value = value
    }
}
