/*
 * Suspend block that ignores the collector it gets and only sets the CC live data to loading; its
 * shape fits a flow start action.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State

import kotlinx.coroutines.flow.FlowCollector

internal class CcCodeLoadingBlock(private val viewModel: CourseDetailViewModel) :
    suspend (FlowCollector<Resource<String>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<String>>) {
        viewModel._ccCodeLiveData.setValue(State.loading())
    }

}
