/*
 * Wraps a Resource<StudentCardResponse> flow so collectors receive State values. Each collect call
 * collects the upstream anew and sends every item through StudentCardResourceCollector.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.card.StudentCardResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class StudentCardResourceFlow(
    private val upstream: Flow<Resource<StudentCardResponse>>
) : Flow<State<StudentCardResponse>> {
    /**
     * The caller's collector is wrapped, not replaced, so conversion stays inside this flow.
     */
    override suspend fun collect(collector: FlowCollector<State<StudentCardResponse>>) {
        upstream.collect(StudentCardResourceCollector(collector))
    }
}
