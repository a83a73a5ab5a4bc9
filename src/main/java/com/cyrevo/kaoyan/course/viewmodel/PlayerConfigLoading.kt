package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.player.PolyvConfigResponse
import kotlinx.coroutines.flow.FlowCollector

// Puts the player config live data into the loading state; the collector is not used.
internal class PlayerConfigLoading(
    private val viewModel: CourseViewModel
) : suspend (FlowCollector<Resource<PolyvConfigResponse>>) -> Unit {
    /**
     * Same shape as a Flow.onStart action; since nothing is emitted, the player config flow itself
     * carries no extra item.
     */
    override suspend fun invoke(collector: FlowCollector<Resource<PolyvConfigResponse>>) {
        viewModel._playerConfigLiveData.value = State.loading()
    }
}
