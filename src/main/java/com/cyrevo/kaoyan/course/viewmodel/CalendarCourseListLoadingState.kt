/*
 * Calling an instance like a function, through its suspend invoke operator, overwrites the view
 * model's calendar course LiveData with State.loading(), so observers see a loading state.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse

import kotlinx.coroutines.flow.FlowCollector

private class CalendarCourseListLoadingState(private val viewModel: CourseViewModel) {
    suspend inline operator fun invoke(collector: FlowCollector<Resource<List<CourseCalendarResponse>>>) {
        viewModel._calendarCourseLiveData.value = State.loading()
    }
}
