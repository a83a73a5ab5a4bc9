/*
 * Wraps a Flow of Resource so that collecting it yields State values. Collection is handed to the
 * upstream through a new CourseDetailStateMapCollector.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 状态转换流
class CourseDetailStateMapFlow(
    private val upstream: Flow<Resource<CourseDetailsResponse>>,
) : Flow<State<CourseDetailsResponse>> {
    /**
     * Nothing runs until collect is called, and each call starts a fresh upstream collection. If
     * the collector is a CourseDetailLiveDataCollector, each converted State ends up in the view
     * model's LiveData.
     */
    override suspend fun collect(collector: FlowCollector<State<CourseDetailsResponse>>) {
        upstream.collect(CourseDetailStateMapCollector(collector))
    }
}
