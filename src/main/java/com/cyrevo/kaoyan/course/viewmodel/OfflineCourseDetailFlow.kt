/*
 * Exposes a Resource flow of offline course detail as a State flow. Nothing is collected until
 * collect is called, and each call runs its own collection of the source.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineDetailResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OfflineCourseDetailFlow(
    private val source: Flow<Resource<CourseOfflineDetailResponse>>
) : Flow<State<CourseOfflineDetailResponse>> {
    override suspend fun collect(collector: FlowCollector<State<CourseOfflineDetailResponse>>) {
        // Wrapping the caller's collector means the mapping happens inside this collection, with
        // no buffering.
        source.collect(OfflineCourseDetailMapCollector(collector))
    }
}
