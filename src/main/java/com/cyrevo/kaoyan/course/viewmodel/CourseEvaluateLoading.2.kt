package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State

/**
 * Publishes a loading state, replacing the previously held evaluate state.
 */
private suspend fun CourseViewModel.loadCourseEvaluate() {
    _addEvaluateLiveData.value = State.loading()
}
