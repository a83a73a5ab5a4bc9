/*
 * Receives mapped download status states and writes each one directly into the view model's course
 * download status holder, so observers see every update.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity

import kotlinx.coroutines.flow.FlowCollector

class DownloadStatusCollector(
    private val viewModel: CourseDetailViewModel
)  : FlowCollector<State<CourseDetailsLessonEntity>> {
    override suspend fun emit(value: State<CourseDetailsLessonEntity>) {
        viewModel._courseDownloadStatusLiveData.setValue(value)
    }
}
