/*
 * Writes each State it receives from an upstream flow into the view model's _courseDetailLiveData
 * field, so whatever reads that field always sees the latest emission, in the order the emissions
 * arrive.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsResponse

import kotlinx.coroutines.flow.FlowCollector

// LiveData收集器
class CourseDetailLiveDataCollector(private val model: CourseDetailViewModel) :
    FlowCollector<State<CourseDetailsResponse>> {
    override suspend fun emit(value: State<CourseDetailsResponse>) {
        model._courseDetailLiveData.value = value
    }
}
