/*
 * Wraps the course, calendar, evaluation, player-config, student-card and course-detail endpoints
 * of CourseService in Flows of Resource values. Each public method returns an anonymous
 * RemoteRepository whose fetchFromRemote builds the request and whose successMapper picks how the
 * reply is unwrapped; asFlow then turns that pair into the Flow. Most methods build the same
 * signed map from the companion constants: a timestamp, a sign computed from appid, platform, ver
 * and time, plus endpoint-specific extras that are not signed. Endpoints that reply with
 * ResponseResult use VERSION and SuccessResponseMapper, while the StatusCodeResult endpoints send
 * ver "2.0" and use SuccessStatusCodeMapper.
 */
package com.cyrevo.kaoyan.course.data.remote.repository

import com.blankj.utilcode.util.TimeUtils
import com.skydoves.sandwich.ApiResponse
import com.cyrevo.kaoyan.common.BuildConfig
import com.cyrevo.kaoyan.common.data.mapper.SuccessResponseMapper
import com.cyrevo.kaoyan.common.data.mapper.SuccessStatusCodeMapper
import com.cyrevo.kaoyan.common.data.repository.RemoteRepository
import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.result.ResponseResult
import com.cyrevo.kaoyan.common.data.result.StatusCodeResult
import com.cyrevo.kaoyan.common.libraries.extensions.formatParams
import com.cyrevo.kaoyan.common.libraries.extensions.md5
import com.cyrevo.kaoyan.course.data.local.card.StudentCardResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineDetailResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseOnlineListResponse
import com.cyrevo.kaoyan.course.data.local.player.PolyvConfigResponse
import com.cyrevo.kaoyan.course.data.remote.api.CourseService
import com.cyrevo.kaoyan.course.ui.detail.request.CourseCompensateRequest
import com.cyrevo.kaoyan.course.ui.evaluate.request.EvaluateRequest
import com.cyrevo.kaoyan.course.ui.mine.request.OnlineCourseRequest
import kotlinx.coroutines.flow.Flow

/**
 * 课表、课程相关、用户信息相关
 * */
class CourseRepositoryImpl(private val courseService: CourseService) : CourseRepository {

    /**
     * Loads the calendar's courses, optionally for one date; the request is built inside
     * fetchFromRemote, so its timestamp is taken when the fetch actually runs, not when this
     * method is called.
     */
    override fun loadCourseList(date: String?): Flow<Resource<List<CourseCalendarResponse>>> {
        return object : RemoteRepository<ResponseResult<List<CourseCalendarResponse>>, Any?, List<CourseCalendarResponse>>() {
            override suspend fun fetchFromRemote(): ApiResponse<ResponseResult<List<CourseCalendarResponse>>> {
                // The timestamp is read once and put into both maps, so the time the sign was made
                // from always equals the time that is sent.
                val time = TimeUtils.getNowString(TIME_FORMAT)
                // This map holds only the four base fields, all as strings, and exists only as
                // input to formatParams; it is never sent itself.
                val params = mutableMapOf(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to VERSION,
                    "time" to time
                )
                // This is the map actually sent; it repeats the base fields with their Int values,
                // adds the sign made from the string map, and any extra keys added later are sent
                // unsigned.
                val signParams = mutableMapOf<String, Any>(
                    "appid" to APP_ID,
                    "platform" to PLATFORM,
                    "ver" to VERSION,
                    "time" to time,
                    "sign" to params.formatParams()
                )
                // A null date leaves the key out entirely rather than sending an empty value.
                date?.let { signParams["date"] = it }
                return courseService.loadCalendarCourseList(signParams)
            }

            /**
             * The reply is a ResponseResult, so SuccessResponseMapper unwraps its list on success.
             */
            override fun successMapper() = SuccessResponseMapper<List<CourseCalendarResponse>>()

        }.asFlow()
    }

    /**
     * Loads calendar marks for one month; the list elements are plain strings straight from the
     * reply.
     */
    override fun loadCalendarList(month: String): Flow<Resource<List<String>>> {
        return object : RemoteRepository<ResponseResult<List<String>>, Any?, List<String>>() {
            override suspend fun fetchFromRemote(): ApiResponse<ResponseResult<List<String>>> {
                val time = TimeUtils.getNowString(TIME_FORMAT)
                val params = mutableMapOf(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to VERSION,
                    "time" to time
                )
                // Month goes into the sent map only, so it is not part of the sign input.
                val signParams = mutableMapOf<String, Any>(
                    "appid" to APP_ID,
                    "platform" to PLATFORM,
                    "ver" to VERSION,
                    "time" to time,
                    "sign" to params.formatParams(),
                    "month" to month
                )
                return courseService.loadCalendarList(signParams)
            }

            override fun successMapper() = SuccessResponseMapper<List<String>>()
        }.asFlow()
    }

    /**
     * Loads the current user's offline courses with nothing beyond the signed base fields; who the
     * user is, is not sent in this map.
     */
    override fun loadOfflineCourseForMine(): Flow<Resource<List<CourseOfflineResponse>>> {
        return object : RemoteRepository<ResponseResult<List<CourseOfflineResponse>>, Any?, List<CourseOfflineResponse>>() {
            override suspend fun fetchFromRemote(): ApiResponse<ResponseResult<List<CourseOfflineResponse>>> {
                val time = TimeUtils.getNowString(TIME_FORMAT)
                val params = mutableMapOf(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to VERSION,
                    "time" to time
                )
                val signParams = mutableMapOf<String, Any>(
                    "appid" to APP_ID,
                    "platform" to PLATFORM,
                    "ver" to VERSION,
                    "time" to time,
                    "sign" to params.formatParams()
                )
                return courseService.loadOfflineCourseForMine(signParams)
            }

            override fun successMapper() = SuccessResponseMapper<List<CourseOfflineResponse>>()
        }.asFlow()
    }

    /**
     * Loads one page of an offline course's details for the given product.
     */
    override fun loadOfflineCourseDetail(
        productId: String,
        page: Int
    ): Flow<Resource<CourseOfflineDetailResponse>> {
        return object : RemoteRepository<ResponseResult<CourseOfflineDetailResponse>, Any?, CourseOfflineDetailResponse>() {
            override suspend fun fetchFromRemote(): ApiResponse<ResponseResult<CourseOfflineDetailResponse>> {
                val time = TimeUtils.getNowString(TIME_FORMAT)
                val params = mutableMapOf(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to VERSION,
                    "time" to time
                )
                // Page size is fixed at 10 here and the caller's page is sent as pageNo unchanged,
                // so page 2 asks for pageNo 2 with pageSize 10; neither productId nor paging is in
                // the sign input.
                val signParams = mutableMapOf<String, Any>(
                    "appid" to APP_ID,
                    "platform" to PLATFORM,
                    "ver" to VERSION,
                    "time" to time,
                    "sign" to params.formatParams(),
                    "pageSize" to 10,
                    "productId" to productId,
                    "pageNo" to page
                )
                return courseService.loadOfflineCourseDetail(signParams)
            }

            override fun successMapper() = SuccessResponseMapper<CourseOfflineDetailResponse>()

        }.asFlow()
    }

    /**
     * Loads the user's online courses by page without the timestamp-and-sign map used elsewhere;
     * OnlineCourseRequest.buildRequest produces whatever is sent.
     */
    override fun loadOnlineCourseForMine(
        page: Int,
        userId: Int,
    ): Flow<Resource<CourseOnlineListResponse>> {
        return object : RemoteRepository<ResponseResult<CourseOnlineListResponse>, Any?, CourseOnlineListResponse>() {
            override suspend fun fetchFromRemote(): ApiResponse<ResponseResult<CourseOnlineListResponse>> {
                // Page comes first and userId second in the constructor, the reverse of neither
                // mattering here but needing care if the request class changes.
                val params = OnlineCourseRequest(page, userId)
                return courseService.loadOnlineCourseForMine(params.buildRequest())
            }

            override fun successMapper() = SuccessResponseMapper<CourseOnlineListResponse>()
        }.asFlow()
    }

    /**
     * Submits an evaluation exactly as the caller filled it in; the reply body is typed Any, so
     * success carries no specific data.
     */
    override fun submitCourseEvaluate(request: EvaluateRequest): Flow<Resource<Any>> {
        return object : RemoteRepository<ResponseResult<Any>, Any?, Any>() {
            override suspend fun fetchFromRemote(): ApiResponse<ResponseResult<Any>> {
                return courseService.addEvaluate(request.buildRequest())
            }

            override fun successMapper() = SuccessResponseMapper<Any>()
        }.asFlow()
    }

    /**
     * Fetches an existing evaluation for one schedule slot; EvaluateRequest serves both as the
     * query and as the response type.
     */
    override fun loadCourseEvaluate(
        id: String?,
        date: String?,
        time: String?
    ): Flow<Resource<EvaluateRequest>> {
        return object : RemoteRepository<ResponseResult<EvaluateRequest>, Any?, EvaluateRequest>() {
            override suspend fun fetchFromRemote(): ApiResponse<ResponseResult<EvaluateRequest>> {
                // Only the three slot fields are set, and null arguments are assigned as-is,
                // leaving it to buildRequest how nulls are sent.
                val params = EvaluateRequest()
                params.scheduleId = id
                params.courseDate = date
                params.courseTime = time
                return courseService.getEvaluate(params.buildRequest())
            }

            override fun successMapper() = SuccessResponseMapper<EvaluateRequest>()
        }.asFlow()
    }

    /**
     * Submits a compensation request for the given id; the success value is an Int taken from the
     * ResponseResult body.
     */
    override fun submitCourseCompensate(id: String): Flow<Resource<Int>> {
        return object : RemoteRepository<ResponseResult<Int>, Any?, Int>() {
            override suspend fun fetchFromRemote(): ApiResponse<ResponseResult<Int>> {
                val params = CourseCompensateRequest(id)
                return courseService.addCourseCompensate(params.buildRequest())
            }

            override fun successMapper() = SuccessResponseMapper<Int>()

        }.asFlow()
    }

    /**
     * Loads the video-player configuration with only the signed base fields.
     */
    override fun loadPlayerConfig(): Flow<Resource<PolyvConfigResponse>> {
        return object : RemoteRepository<ResponseResult<PolyvConfigResponse>, Any?, PolyvConfigResponse>() {
            override suspend fun fetchFromRemote(): ApiResponse<ResponseResult<PolyvConfigResponse>> {
                val time = TimeUtils.getNowString(TIME_FORMAT)
                val params = mutableMapOf(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to VERSION,
                    "time" to time
                )
                val signParams = mutableMapOf<String, Any>(
                    "appid" to APP_ID,
                    "platform" to PLATFORM,
                    "ver" to VERSION,
                    "time" to time,
                    "sign" to params.formatParams()
                )
                return courseService.getPlayerConfig(signParams)
            }

            override fun successMapper() = SuccessResponseMapper<PolyvConfigResponse>()
        }.asFlow()
    }

    /**
     * Loads the student card information with only the signed base fields.
     */
    override fun loadStudentCard(): Flow<Resource<StudentCardResponse>> {
        return object : RemoteRepository<ResponseResult<StudentCardResponse>, Any?, StudentCardResponse>() {
            override suspend fun fetchFromRemote(): ApiResponse<ResponseResult<StudentCardResponse>> {
                val time = TimeUtils.getNowString(TIME_FORMAT)
                val params = mutableMapOf(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to VERSION,
                    "time" to time
                )
                val signParams = mutableMapOf<String, Any>(
                    "appid" to APP_ID,
                    "platform" to PLATFORM,
                    "ver" to VERSION,
                    "time" to time,
                    "sign" to params.formatParams()
                )
                return courseService.getStudentCardInfo(signParams)
            }

            override fun successMapper() = SuccessResponseMapper<StudentCardResponse>()
        }.asFlow()
    }

    /**
     * Loads package details for a visitor who is not logged in, using the same key set as the
     * logged-in variant.
     */
    override fun loadCourseDetailWithNoLogin(packageId: String): Flow<Resource<CourseDetailsResponse>> {
        return object : RemoteRepository<StatusCodeResult<CourseDetailsResponse>, Any?, CourseDetailsResponse>() {
            override suspend fun fetchFromRemote(): ApiResponse<StatusCodeResult<CourseDetailsResponse>> {
                val time = TimeUtils.getNowString(TIME_FORMAT)
                // These endpoints sign with ver "2.0" instead of VERSION, and the sent ver must
                // match it for the sign to line up.
                val params = mutableMapOf(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to "2.0",
                    "time" to time
                )
                // Unlike the logged-in variant, appid and platform are sent here as Int values,
                // while the sign input still uses their string forms.
                val signParams = mutableMapOf<String, Any>(
                    "appid" to APP_ID,
                    "platform" to PLATFORM,
                    "ver" to "2.0",
                    "time" to time,
                    "sign" to params.formatParams(),
                    "packageid" to packageId
                )
                return courseService.getCourseDetailWithNotLogin(signParams)

            }

            /**
             * The reply is a StatusCodeResult, so SuccessStatusCodeMapper unwraps it instead of
             * SuccessResponseMapper.
             */
            override fun successMapper() = SuccessStatusCodeMapper<CourseDetailsResponse>()
        }.asFlow()
    }

    /**
     * Loads package details for a logged-in user; it differs from the visitor variant only in the
     * service call and in sending appid and platform as strings.
     */
    override fun loadCourseDetailWithLogin(packageId: String): Flow<Resource<CourseDetailsResponse>> {
        return object : RemoteRepository<StatusCodeResult<CourseDetailsResponse>, Any?, CourseDetailsResponse>() {
            override suspend fun fetchFromRemote(): ApiResponse<StatusCodeResult<CourseDetailsResponse>> {
                val time = TimeUtils.getNowString(TIME_FORMAT)
                val params = mutableMapOf(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to "2.0",
                    "time" to time
                )
                val signParams = mutableMapOf<String, Any>(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to "2.0",
                    "time" to time,
                    "sign" to params.formatParams(),
                    "packageid" to packageId
                )
                return courseService.getCourseDetailWithLogin(signParams)
            }

            override fun successMapper() = SuccessStatusCodeMapper<CourseDetailsResponse>()
        }.asFlow()
    }

    /**
     * Loads the lessons of one module inside a package; the module key is spelled ModuleItemId,
     * and keys are case-sensitive map entries.
     */
    override fun loadCourseDetailLesson(
        packageId: String,
        moduleId: String
    ): Flow<Resource<List<CourseDetailsLessonEntity>>> {
        return object : RemoteRepository<StatusCodeResult<List<CourseDetailsLessonEntity>>, Any?, List<CourseDetailsLessonEntity>>() {
            override suspend fun fetchFromRemote(): ApiResponse<StatusCodeResult<List<CourseDetailsLessonEntity>>> {
                val time = TimeUtils.getNowString(TIME_FORMAT)
                val params = mutableMapOf(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to "2.0",
                    "time" to time
                )
                // packageid and ModuleItemId are sent outside the signed fields, so changing them
                // never changes the sign.
                val signParams = mutableMapOf<String, Any>(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to "2.0",
                    "time" to time,
                    "sign" to params.formatParams(),
                    "packageid" to packageId,
                    "ModuleItemId" to moduleId
                )
                return courseService.getCourseDetailLesson(signParams)
            }

            override fun successMapper() = SuccessStatusCodeMapper<List<CourseDetailsLessonEntity>>()
        }.asFlow()
    }

    /**
     * Requests a verification code string for a video id and user id, sent as Vid and Uid with
     * capital letters.
     */
    override fun loadCCCode(vid: String, uid: String): Flow<Resource<String>> {
        return object : RemoteRepository<StatusCodeResult<String>, Any?, String>() {
            override suspend fun fetchFromRemote(): ApiResponse<StatusCodeResult<String>> {
                val time = TimeUtils.getNowString(TIME_FORMAT)
                val params = mutableMapOf(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to "2.0",
                    "time" to time
                )
                val signParams = mutableMapOf<String, Any>(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to "2.0",
                    "time" to time,
                    "sign" to params.formatParams(),
                    "Vid" to vid,
                    "Uid" to uid
                )
                return courseService.getCCVerificationCode(signParams)
            }

            override fun successMapper() = SuccessStatusCodeMapper<String>()
        }.asFlow()
    }

    /**
     * Checks a lesson's status for a logged-in user and returns the lesson entity from a
     * StatusCodeResult reply.
     */
    override fun checkCourseStatus(
        packageId: String,
        lessonId: String
    ): Flow<Resource<CourseDetailsLessonEntity>> {
        return object : RemoteRepository<StatusCodeResult<CourseDetailsLessonEntity>, Any?, CourseDetailsLessonEntity>() {
            override suspend fun fetchFromRemote(): ApiResponse<StatusCodeResult<CourseDetailsLessonEntity>> {
                val time = TimeUtils.getNowString(TIME_FORMAT)
                val params = mutableMapOf(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to "2.0",
                    "time" to time
                )
                // Hash is the md5 of lessonId, then the fixed text, then packageId, joined with no
                // separator; order matters, so lessonId "L1" with packageId "P9" hashes a string
                // beginning "L1@" and ending "P9", and swapping them gives a different hash.
                val signParams = mutableMapOf<String, Any>(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to "2.0",
                    "time" to time,
                    "sign" to params.formatParams(),
                    "PackageId" to packageId,
                    "LessonId" to lessonId,
                    "Hash" to "$lessonId@Acompl6ica8ted*String$packageId".md5()
                )
                return courseService.checkCourseStatus(signParams)
            }

            override fun successMapper() = SuccessStatusCodeMapper<CourseDetailsLessonEntity>()
        }.asFlow()
    }

    /**
     * Same request as checkCourseStatus, including the Hash, but sent to the not-logged-in
     * endpoint.
     */
    override fun checkCourseStatusWithNotLogin(
        packageId: String,
        lessonId: String
    ): Flow<Resource<CourseDetailsLessonEntity>> {
        return object : RemoteRepository<StatusCodeResult<CourseDetailsLessonEntity>, Any?, CourseDetailsLessonEntity>() {
            override suspend fun fetchFromRemote(): ApiResponse<StatusCodeResult<CourseDetailsLessonEntity>> {
                val time = TimeUtils.getNowString(TIME_FORMAT)
                val params = mutableMapOf(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to "2.0",
                    "time" to time
                )
                val signParams = mutableMapOf<String, Any>(
                    "appid" to APP_ID.toString(),
                    "platform" to PLATFORM.toString(),
                    "ver" to "2.0",
                    "time" to time,
                    "sign" to params.formatParams(),
                    "PackageId" to packageId,
                    "LessonId" to lessonId,
                    "Hash" to "$lessonId@Acompl6ica8ted*String$packageId".md5()
                )
                return courseService.checkCourseStatusWithNotLogin(signParams)
            }

            override fun successMapper() = SuccessStatusCodeMapper<CourseDetailsLessonEntity>()
        }.asFlow()
    }

    /**
     * Shared request constants used by every signed map above.
     */
    companion object {
        /**
         * Sent as ver only by the ResponseResult endpoints; the StatusCodeResult endpoints use the
         * literal "2.0" instead.
         */
        private const val VERSION = "4.0"
        /**
         * Read from the common module's BuildConfig as an Int, then turned into a string for the
         * sign input and in some maps.
         */
        private val APP_ID: Int = BuildConfig.APP_ID
        private val PLATFORM: Int = BuildConfig.APP_PLATFORM
        /**
         * The pattern gives a fourteen-digit timestamp of year, month, day, hour, minute and
         * second; the format is built once and reused by every getNowString call.
         */
        private val TIME_FORMAT = TimeUtils.getSafeDateFormat("yyyyMMddHHmmss")
    }
}
