/*
 * Presents a Resource flow as a State flow. Nothing runs until collect is called, and each collect
 * call starts its own collection of the source.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.ui.evaluate.request.EvaluateRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CourseEvaluateFlow(
    private val source: Flow<Resource<EvaluateRequest>>
) : Flow<State<EvaluateRequest>> {
    override suspend fun collect(collector: FlowCollector<State<EvaluateRequest>>) {
        // The downstream collector is wrapped so every source item is converted before it reaches
        // it.
        source.collect(CourseEvaluateMapCollector(collector))
    }
}
