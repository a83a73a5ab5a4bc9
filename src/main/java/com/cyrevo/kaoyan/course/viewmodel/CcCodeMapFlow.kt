/*
 * Flow that maps a string resource flow to states lazily: nothing runs until collect, and each
 * collect starts a new collection of the source through a fresh map collector.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CcCodeMapFlow(private val source: Flow<Resource<String>>) : Flow<State<String>> {
    override suspend fun collect(collector: FlowCollector<State<String>>) {
        source.collect(CcCodeMapCollector(collector))
    }
}
