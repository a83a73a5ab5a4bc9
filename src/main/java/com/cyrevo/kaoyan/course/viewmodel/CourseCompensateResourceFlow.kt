/*
 * Presents a Resource<Int> flow as a State<Int> flow. Each call to collect collects the upstream
 * again and routes every value through CourseCompensateResourceCollector into the caller's
 * collector.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class CourseCompensateResourceFlow(
    private val upstream: Flow<Resource<Int>>
) : Flow<State<Int>> {
    override suspend fun collect(collector: FlowCollector<State<Int>>) {
        upstream.collect(CourseCompensateResourceCollector(collector))
    }
}
