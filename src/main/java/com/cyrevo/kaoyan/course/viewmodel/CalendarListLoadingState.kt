/*
 * Invoking an instance sets the view model's calendar LiveData to State.loading(), so observers
 * see a loading state until a later State replaces it.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State

import kotlinx.coroutines.flow.FlowCollector

private class CalendarListLoadingState(private val viewModel: CourseViewModel) {
    suspend inline operator fun invoke(collector: FlowCollector<Resource<List<String>>>) {
        viewModel._calendarLiveData.value = State.loading()
    }
}
