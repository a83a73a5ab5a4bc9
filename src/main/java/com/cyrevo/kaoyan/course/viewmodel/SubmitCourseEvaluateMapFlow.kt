/*
 * Presents a Flow of Resource values as a Flow of State values; collecting it collects the source
 * through SubmitCourseEvaluateMapCollector, converting each item as it arrives.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubmitCourseEvaluateMapFlow (
    private val flow: Flow<Resource<Any>>
): Flow<State<Any>> {

    override suspend fun collect(collector: FlowCollector<State<Any>>) {
        flow.collect(SubmitCourseEvaluateMapCollector(collector))
    }

}
