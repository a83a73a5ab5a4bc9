/*
 * Turns string states into updates of the view model's CC play-info live data. A success publishes
 * a copy of the given play info with vc set to the received string. An error publishes its code
 * and message. setValue must run on the main thread, so the flow has to be collected there.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.player.CcPlayInfo

import kotlinx.coroutines.flow.FlowCollector

class CcCodeCollector(
    private val viewModel: CourseDetailViewModel,
    private val ccPlayInfo: CcPlayInfo,
) : FlowCollector<State<String>> {
    override suspend fun emit(value: State<String>) {
        val state = value
        // Only Success and Error are handled; any other state, loading included, leaves the live
        // data unchanged.
        if (state is State.Success) {
            viewModel._ccCodeLiveData.setValue(
                (State.success(
                    ccPlayInfo.copy(
                        vc = state.data
                    )
                ))
            )
        } else if (state is State.Error) {
            val data = viewModel._ccCodeLiveData
            data.setValue(State.error(state.code, state.message))
        }
        return Unit
    }
}
