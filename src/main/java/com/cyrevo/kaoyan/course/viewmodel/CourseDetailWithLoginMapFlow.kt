/*
 * Cold flow that shows a course-detail resource flow as a stream of states. Collection is
 * deferred: each collect call collects the source again through a new map collector wrapping the
 * caller's collector, and source exceptions reach the caller unchanged.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CourseDetailWithLoginMapFlow(
    private val source: Flow<Resource<CourseDetailsResponse>>,
) : Flow<State<CourseDetailsResponse>> {
    override suspend fun collect(collector: FlowCollector<State<CourseDetailsResponse>>) {
        source.collect(CourseDetailWithLoginMapCollector(collector))
    }
}
