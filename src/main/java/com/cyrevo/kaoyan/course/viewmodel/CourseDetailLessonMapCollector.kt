/*
 * Adapter that maps each lesson-list resource to a state through State.fromResource and hands it
 * to the wrapped collector one value at a time. It keeps the source order and adds no buffering,
 * so upstream waits until downstream has handled the value.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity

import kotlinx.coroutines.flow.FlowCollector

class CourseDetailLessonMapCollector(
    private val collector: FlowCollector<State<List<CourseDetailsLessonEntity>>>
) : FlowCollector<Resource<List<CourseDetailsLessonEntity>>> {
    override suspend fun emit(value: Resource<List<CourseDetailsLessonEntity>>) {
        collector.emit(State.fromResource(value))
    }

}
