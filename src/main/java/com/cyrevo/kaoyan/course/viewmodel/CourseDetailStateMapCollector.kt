/*
 * Turns a collector of State into a collector of Resource. Each Resource that arrives is converted
 * by State.fromResource and passed on straight away, one output for each input.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsResponse

import kotlinx.coroutines.flow.FlowCollector

// 状态转换收集器
class CourseDetailStateMapCollector(
    private val collector: FlowCollector<State<CourseDetailsResponse>>,
) : FlowCollector<Resource<CourseDetailsResponse>> {
    override suspend fun emit(value: Resource<CourseDetailsResponse>) {
        val state = State.fromResource(value)
        // Because emit suspends until the downstream collector returns, a slow consumer also holds
        // up the Resource source; nothing is buffered here.
        collector.emit(state)
    }
}
