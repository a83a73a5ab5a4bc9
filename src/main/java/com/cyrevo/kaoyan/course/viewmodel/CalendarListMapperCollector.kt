/*
 * Maps each Resource of calendar strings to a State with State.fromResource and forwards it
 * downstream. It suspends until the downstream collector has accepted the value.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State

import kotlinx.coroutines.flow.FlowCollector

class CalendarListMapperCollector(private val downstream: FlowCollector<State<List<String>>>):FlowCollector<Resource<List<String>>>{
    override suspend fun emit(value: Resource<List<String>>) {
        val state: State<List<String>> = State.fromResource(value)
        downstream.emit(state)
    }
}
