package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State

import kotlinx.coroutines.flow.FlowCollector

/**
 * Puts every State it receives into the view model's add-evaluate LiveData, each value overwriting
 * the one before.
 */
private class CourseEvaluateStateCollector(
    private val viewModel: CourseViewModel
) : FlowCollector<State<Any>> {
    override suspend fun emit(value: State<Any>) {
        viewModel._addEvaluateLiveData.value = value
    }
}
