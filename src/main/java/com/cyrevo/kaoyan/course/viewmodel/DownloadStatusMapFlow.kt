/*
 * Turns a flow of repository Resource values for download status into UI State values, converting
 * each item with State.fromResource as it passes through.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadStatusMapFlow(
    private val upstream: Flow<Resource<CourseDetailsLessonEntity>>
) : Flow<State<CourseDetailsLessonEntity>> {
    override suspend fun collect(collector: FlowCollector<State<CourseDetailsLessonEntity>>) {
        // Each collect call starts a new upstream collection, producing exactly one State per
        // Resource in the same order; upstream exceptions reach the caller unchanged.
        upstream.collect(object : FlowCollector<Resource<CourseDetailsLessonEntity>> {
            override suspend fun emit(value: Resource<CourseDetailsLessonEntity>) {
                collector.emit(State.fromResource(value))
            }
        })
    }
}
