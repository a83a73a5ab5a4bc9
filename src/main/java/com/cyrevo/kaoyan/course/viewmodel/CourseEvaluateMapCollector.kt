/*
 * Sits between a Resource source and a State collector. Each incoming Resource is converted with
 * State.fromResource and emitted downstream in arrival order, one output per input.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.ui.evaluate.request.EvaluateRequest
import kotlinx.coroutines.flow.FlowCollector

class CourseEvaluateMapCollector(
    private val collector: FlowCollector<State<EvaluateRequest>>
) : FlowCollector<Resource<EvaluateRequest>> {
    override suspend fun emit(value: Resource<EvaluateRequest>) {
        // Suspends until the downstream collector has handled the value.
        collector.emit(State.fromResource(value))
    }
}
