/*
 * Cold flow that presents a lesson-list resource flow as states. Each call to collect subscribes
 * to the source again and wraps the caller's collector in a new map collector, so every collector
 * gets its own conversion. Failures in the source reach the caller unchanged.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CourseDetailLessonMapFlow(
    private val source: Flow<Resource<List<CourseDetailsLessonEntity>>>,
) : Flow<State<List<CourseDetailsLessonEntity>>> {
    override suspend fun collect(
        collector: FlowCollector<State<List<CourseDetailsLessonEntity>>>,
    ) {
        source.collect(CourseDetailLessonMapCollector(collector))
    }
}
