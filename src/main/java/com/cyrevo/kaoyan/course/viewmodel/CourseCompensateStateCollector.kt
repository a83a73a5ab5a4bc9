package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State

import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes every State it receives into the view model's course compensate LiveData, each value
 * replacing the one before.
 */
private class CourseCompensateStateCollector(
    private val viewModel: CourseViewModel
) : FlowCollector<State<Int>> {
    override suspend fun emit(value: State<Int>) {
        viewModel._courseCompensateLiveData.value = value
    }
}
