/*
 * Sets the view model's course-detail LiveData to State.loading(). This is the same field that
 * CourseDetailLiveDataCollector later fills with results, so this write has to run before upstream
 * collection starts if loading is to appear first.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsResponse

import kotlinx.coroutines.flow.FlowCollector

// 加载状态块
class CourseDetailLoadingBlock(private val model: CourseDetailViewModel) {

    suspend fun invoke(collector: FlowCollector<Resource<CourseDetailsResponse>>) {
        model._courseDetailLiveData.value = State.loading()
    }
}
