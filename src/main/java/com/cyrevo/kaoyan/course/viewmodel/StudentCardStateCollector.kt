/*
 * Final step of the student card path: every State received is written to the view model's student
 * card LiveData.
 */
package com.cyrevo.kaoyan.course.viewmodel

import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.card.StudentCardResponse

import kotlinx.coroutines.flow.FlowCollector

private class StudentCardStateCollector(
    private val viewModel: CourseViewModel
) : FlowCollector<State<StudentCardResponse>> {
    /**
     * Each emitted value overwrites the previous one, so only the latest State stays visible.
     */
    override suspend fun emit(value: State<StudentCardResponse>) {
        viewModel._studentCardLiveData.value = value
    }
}
