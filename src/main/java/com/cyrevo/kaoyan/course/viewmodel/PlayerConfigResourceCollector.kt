/*
 * Adapts player configuration results for the view layer by turning each
 * Resource<PolyvConfigResponse> into a State.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.player.PolyvConfigResponse

import kotlinx.coroutines.flow.FlowCollector

internal class PlayerConfigResourceCollector(
    private val downstream: FlowCollector<State<PolyvConfigResponse>>
) : FlowCollector<Resource<PolyvConfigResponse>> {
    /**
     * Because emit suspends, the next upstream value is not converted until the downstream
     * collector has taken this one.
     */
    override suspend fun emit(value: Resource<PolyvConfigResponse>) {
        downstream.emit(State.fromResource(value))
    }
}
