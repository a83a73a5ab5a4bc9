/*
 * Exposes a Resource flow of online course lists as a State flow. Each collect call starts a new
 * collection of the source and finishes when it finishes.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseOnlineListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnlineCourseFlow(
    private val source: Flow<Resource<CourseOnlineListResponse>>
) : Flow<State<CourseOnlineListResponse>> {
    override suspend fun collect(collector: FlowCollector<State<CourseOnlineListResponse>>) {
        // The caller's collector is wrapped, so every source item is mapped before delivery.
        source.collect(OnlineCourseMapCollector(collector))
    }
}
