/*
 * Turns a flow of Resource-wrapped string lists into a flow of States. Each collect restarts the
 * source and sends its values through CalendarListMapperCollector for conversion.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarListMapper(private val source: Flow<Resource<List<String>>>) :
    Flow<State<List<String>>> {
    override suspend fun collect(collector: FlowCollector<State<List<String>>>) {
        source.collect(CalendarListMapperCollector(collector))
    }
}
