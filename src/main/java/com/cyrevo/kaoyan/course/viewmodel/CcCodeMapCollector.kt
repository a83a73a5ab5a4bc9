/*
 * Converts each string resource to a state with State.fromResource and forwards it downstream,
 * keeping order and suspending until the downstream collector returns.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State

import kotlinx.coroutines.flow.FlowCollector

class CcCodeMapCollector(
    private val collector: FlowCollector<State<String>>,
) : FlowCollector<Resource<String>> {
    override suspend fun emit(value: Resource<String>) {
        collector.emit(State.fromResource(value))
    }
}
