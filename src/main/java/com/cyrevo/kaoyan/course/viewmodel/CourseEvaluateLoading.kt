package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.ui.evaluate.request.EvaluateRequest
import kotlinx.coroutines.flow.FlowCollector

// Puts the course evaluate live data into the loading state; the collector is not used.
internal class CourseEvaluateLoading(
    private val viewModel: CourseViewModel
) : suspend (FlowCollector<Resource<EvaluateRequest>>) -> Unit {
    /**
     * Fits the Flow.onStart action type; no Resource is emitted here, so only the evaluate live
     * data changes.
     */
    override suspend fun invoke(collector: FlowCollector<Resource<EvaluateRequest>>) {
        viewModel._courseEvaluateLiveData.value = State.loading()
    }
}

/**
 * Publishes a loading state, replacing the previously held evaluate state.
 */
private suspend fun CourseViewModel.markSubmitCourseEvaluateLoading() {
    _addEvaluateLiveData.value = State.loading()
}
