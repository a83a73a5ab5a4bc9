/*
 * Exposes a flow of Resource-wrapped offline course lists as a flow of States. Collecting it
 * collects the source anew and pushes each value through OfflineCourseMapperCollector, which
 * converts it before it reaches the caller's collector.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OfflineCourseMapper(private val source: Flow<Resource<List<CourseOfflineResponse>>>) :
    Flow<State<List<CourseOfflineResponse>>> {
    override suspend fun collect(collector: FlowCollector<State<List<CourseOfflineResponse>>>) {
        source.collect(OfflineCourseMapperCollector(collector))
    }
}
