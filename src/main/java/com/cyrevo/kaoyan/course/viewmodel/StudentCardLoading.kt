/*
 * Sets the student card LiveData to a loading State, with no fetch or result.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State

private suspend fun CourseViewModel.loadStudentCard() {
    _studentCardLiveData.value = State.loading()
}
