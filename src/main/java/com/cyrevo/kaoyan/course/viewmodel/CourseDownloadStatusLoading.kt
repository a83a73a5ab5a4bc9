/*
 * Marks the view model's course download status as loading when invoked, so observers can show
 * progress before any download status result is written.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity

import kotlinx.coroutines.flow.FlowCollector

internal class CourseDownloadStatusLoading(
    private val viewModel: CourseDetailViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<CourseDetailsLessonEntity>>) {
        viewModel._courseDownloadStatusLiveData.value = State.loading()
    }
}
