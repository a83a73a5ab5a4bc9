/*
 * Adapts a collector of State values so it can receive Resource values: each emitted Resource is
 * converted with State.fromResource and passed straight on.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State

import kotlinx.coroutines.flow.FlowCollector

internal class SubmitCourseEvaluateMapCollector(
    private val collector: FlowCollector<State<Any>>
) :  FlowCollector<Resource<Any>> {

    @Suppress("UNCHECKED_CAST", "SENSELESS_COMPARISON")
    override suspend fun emit(value: Resource<Any>) {
        collector.emit(State.fromResource(value))
    }
}
