/*
 * Final stage of the course evaluate pipeline: each State it receives is assigned straight to the
 * view model's course evaluate live data, replacing the previous value.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.ui.evaluate.request.EvaluateRequest
import kotlinx.coroutines.flow.FlowCollector

class CourseEvaluateCollector(
    private val viewModel: CourseViewModel
) : FlowCollector<State<EvaluateRequest>> {
    override suspend fun emit(value: State<EvaluateRequest>) {
        viewModel._courseEvaluateLiveData.value = value
    }
}
