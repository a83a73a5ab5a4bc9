/*
 * Suspend block for the lesson-list flow that leaves the collector unused and only marks the
 * lesson live data as loading. Because it emits nothing downstream, observers see loading before
 * any mapped state arrives, provided it is run first.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity

import kotlinx.coroutines.flow.FlowCollector

internal class CourseDetailLessonLoadingBlock(private val viewModel: CourseDetailViewModel) :
    suspend (FlowCollector<Resource<List<CourseDetailsLessonEntity>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<List<CourseDetailsLessonEntity>>>) {
        viewModel._courseDetailLessonLiveData.setValue(State.loading())
    }

}
