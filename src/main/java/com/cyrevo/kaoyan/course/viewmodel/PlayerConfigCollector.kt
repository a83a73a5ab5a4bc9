/*
 * Final stage of the player config pipeline: each State it receives is assigned directly to the
 * view model's player config live data, replacing the previous value.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.player.PolyvConfigResponse
import kotlinx.coroutines.flow.FlowCollector

class PlayerConfigCollector(
    private val viewModel: CourseViewModel
) : FlowCollector<State<PolyvConfigResponse>> {
    override suspend fun emit(value: State<PolyvConfigResponse>) {
        viewModel._playerConfigLiveData.value = value
    }
}
