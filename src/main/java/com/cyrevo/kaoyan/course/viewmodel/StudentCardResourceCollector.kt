/*
 * Bridges student card results, turning each Resource<StudentCardResponse> into a State with
 * State.fromResource.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.card.StudentCardResponse

import kotlinx.coroutines.flow.FlowCollector

internal class StudentCardResourceCollector(
    private val downstream: FlowCollector<State<StudentCardResponse>>
) : FlowCollector<Resource<StudentCardResponse>> {
    /**
     * Converts the values one by one, and the next is not taken until downstream.emit returns.
     */
    override suspend fun emit(value: Resource<StudentCardResponse>) {
        downstream.emit(State.fromResource(value))
    }
}
