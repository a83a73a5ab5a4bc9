/*
 * Converts each Resource<Int> into a State with State.fromResource and passes it straight to the
 * downstream collector, so downstream sees the values in the order upstream emitted them.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State

import kotlinx.coroutines.flow.FlowCollector

internal class CourseCompensateResourceCollector(
    private val downstream: FlowCollector<State<Int>>
) : FlowCollector<Resource<Int>> {
    override suspend fun emit(value: Resource<Int>) {
        downstream.emit(State.fromResource(value))
    }
}
