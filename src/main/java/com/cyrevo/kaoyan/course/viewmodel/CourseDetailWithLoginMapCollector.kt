/*
 * Maps each course-detail resource to a state with State.fromResource and forwards it to the
 * wrapped collector in order. The call suspends while the downstream collector runs, so there is
 * no buffering between the two.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsResponse

import kotlinx.coroutines.flow.FlowCollector

class CourseDetailWithLoginMapCollector(
    private val collector: FlowCollector<State<CourseDetailsResponse>>,
) : FlowCollector<Resource<CourseDetailsResponse>> {
    override suspend fun emit(value: Resource<CourseDetailsResponse>) {
        collector.emit(State.fromResource(value))
    }

}
