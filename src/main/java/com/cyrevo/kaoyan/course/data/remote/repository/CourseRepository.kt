/*
 * Defines the course data operations as functions returning a Flow of Resource, so a collector
 * observes each load or submit as a stream of Resource values. Every payload type matches the one
 * the corresponding CourseService call decodes, with the network wrapper replaced by Resource. An
 * implementation is bound to this interface in the Koin repository module.
 */
package com.cyrevo.kaoyan.course.data.remote.repository

import com.cyrevo.kaoyan.common.data.repository.Repository
import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.course.data.local.card.StudentCardResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineDetailResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseOnlineListResponse
import com.cyrevo.kaoyan.course.data.local.player.PolyvConfigResponse
import com.cyrevo.kaoyan.course.ui.evaluate.request.EvaluateRequest
import kotlinx.coroutines.flow.Flow

interface CourseRepository : Repository {

    /**
     * The WithLogin and WithNoLogin pairs here, and the lesson-status pair below, take the same
     * arguments, so the caller picks the variant from its login state.
     */
    fun loadCourseDetailWithLogin(packageId: String): Flow<Resource<CourseDetailsResponse>>

    fun loadCourseDetailWithNoLogin(packageId: String): Flow<Resource<CourseDetailsResponse>>

    fun loadCourseDetailLesson(packageId: String, moduleId: String): Flow<Resource<List<CourseDetailsLessonEntity>>>

    fun checkCourseStatus(packageId: String, lessonId: String): Flow<Resource<CourseDetailsLessonEntity>>

    fun checkCourseStatusWithNotLogin(packageId: String, lessonId: String): Flow<Resource<CourseDetailsLessonEntity>>

    fun loadCCCode(vid: String, uid: String): Flow<Resource<String>>

    fun loadOnlineCourseForMine(page: Int, userId: Int): Flow<Resource<CourseOnlineListResponse>>

    fun loadOfflineCourseForMine(): Flow<Resource<List<CourseOfflineResponse>>>

    fun loadOfflineCourseDetail(productId: String, page: Int): Flow<Resource<CourseOfflineDetailResponse>>

    fun loadStudentCard(): Flow<Resource<StudentCardResponse>>

    fun submitCourseEvaluate(request: EvaluateRequest): Flow<Resource<Any>>

    /**
     * id, date and time are nullable, as is date in loadCourseList below; how a null is sent is
     * left to the implementation.
     */
    fun loadCourseEvaluate(id: String?, date: String?, time: String?): Flow<Resource<EvaluateRequest>>

    fun loadPlayerConfig(): Flow<Resource<PolyvConfigResponse>>

    fun loadCalendarList(month: String): Flow<Resource<List<String>>>

    fun loadCourseList(date: String?): Flow<Resource<List<CourseCalendarResponse>>>

    fun submitCourseCompensate(id: String): Flow<Resource<Int>>
}
