/*
 * Sets the course compensate LiveData to a loading State, with no request or result.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State

private suspend fun CourseViewModel.loadCourseCompensate() {
    _courseCompensateLiveData.value = State.loading()
}
