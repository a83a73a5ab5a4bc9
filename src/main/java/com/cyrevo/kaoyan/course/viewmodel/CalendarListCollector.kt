/*
 * Writes every State of calendar string lists into the view model's calendar LiveData, replacing
 * the value it held before.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State

import kotlinx.coroutines.flow.FlowCollector

class CalendarListCollector(private val viewModel: CourseViewModel) : FlowCollector<State<List<String>>> {
    override suspend fun emit(value: State<List<String>>) {
        viewModel._calendarLiveData.value = value
    }
}
