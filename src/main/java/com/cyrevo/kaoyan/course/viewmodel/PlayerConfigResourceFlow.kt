/*
 * Exposes a Resource<PolyvConfigResponse> flow as a State flow. Nothing runs until collect is
 * called. Each call then collects the upstream and converts every item through
 * PlayerConfigResourceCollector.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.player.PolyvConfigResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class PlayerConfigResourceFlow(
    private val upstream: Flow<Resource<PolyvConfigResponse>>
) : Flow<State<PolyvConfigResponse>> {
    /**
     * Upstream completion or failure ends this collect too, since it just awaits upstream.collect.
     */
    override suspend fun collect(collector: FlowCollector<State<PolyvConfigResponse>>) {
        upstream.collect(PlayerConfigResourceCollector(collector))
    }
}
