/*
 * Turns each repository flow into LiveData states for screens. Each public loader launches a
 * coroutine in viewModelScope, sets its own LiveData to State.Loading when collection starts,
 * converts every emitted item with State.fromResource and stores the result as the LiveData value.
 * Screens observe the read-only properties and call the loaders. Each loader writes only to its
 * own LiveData, so loaders share no state and may be called in any order.
 */
package com.cyrevo.kaoyan.course.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.card.StudentCardResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineDetailResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseOnlineListResponse
import com.cyrevo.kaoyan.course.data.local.player.PolyvConfigResponse
import com.cyrevo.kaoyan.course.data.remote.repository.CourseRepository
import com.cyrevo.kaoyan.course.ui.evaluate.request.EvaluateRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The repository comes in through the constructor, so a factory or DI container must create this
 * ViewModel; the default no-argument creation cannot build it.
 */
class CourseViewModel(
    private val courseRepository: CourseRepository
) : ViewModel() {

    /**
     * These backing fields are internal rather than private, so any code in the same module can
     * write them directly. Each one holds the latest State for one loader and has a null value
     * until that loader first runs.
     */
    internal val _calendarCourseLiveData = MutableLiveData<State<List<CourseCalendarResponse>>>()
    internal val _calendarLiveData = MutableLiveData<State<List<String>>>()
    internal val _offlineCourseLiveData = MutableLiveData<State<List<CourseOfflineResponse>>>()
    internal val _offlineCourseDetailLiveData =
        MutableLiveData<State<CourseOfflineDetailResponse>>()
    internal val _onlineCourseLiveData = MutableLiveData<State<CourseOnlineListResponse>>()
    internal val _addEvaluateLiveData = MutableLiveData<State<Any>>()
    internal val _courseEvaluateLiveData = MutableLiveData<State<EvaluateRequest>>()
    internal val _courseCompensateLiveData = MutableLiveData<State<Int>>()
    internal val _playerConfigLiveData = MutableLiveData<State<PolyvConfigResponse>>()
    internal val _studentCardLiveData = MutableLiveData<State<StudentCardResponse>>()

    // 只读的LiveData，供界面注册监听
    val calendarCourseLiveData: LiveData<State<List<CourseCalendarResponse>>> = _calendarCourseLiveData
    val calendarLiveData: LiveData<State<List<String>>> = _calendarLiveData
    val offlineCourseLiveData: LiveData<State<List<CourseOfflineResponse>>> = _offlineCourseLiveData
    val offlineCourseDetailLiveData: LiveData<State<CourseOfflineDetailResponse>> =
        _offlineCourseDetailLiveData
    val onlineCourseLiveData: LiveData<State<CourseOnlineListResponse>> = _onlineCourseLiveData
    val addEvaluateLiveData: LiveData<State<Any>> = _addEvaluateLiveData
    val courseEvaluateLiveData: LiveData<State<EvaluateRequest>> = _courseEvaluateLiveData
    val courseCompensateLiveData: LiveData<State<Int>> = _courseCompensateLiveData
    val playerConfigLiveData: LiveData<State<PolyvConfigResponse>> = _playerConfigLiveData
    val studentCardLiveData: LiveData<State<StudentCardResponse>> = _studentCardLiveData

    // 加载课程表课程列表数据
    fun getCalendarCourseList(date: String? = null): Job = viewModelScope.launch {
        // onStart runs before the repository flow starts emitting, so observers always see Loading
        // first. The value is set directly because viewModelScope collects on the main dispatcher.
        // A null date is passed on unchanged. Calling this again while an earlier call is still
        // collecting starts a second collector on the same LiveData, and whichever emits last sets
        // the value; cancel the returned Job to stop the earlier one.
        courseRepository.loadCourseList(date)
            .onStart { _calendarCourseLiveData.value = State.Loading }
            .map { State.fromResource(it) }
            .collect { _calendarCourseLiveData.value = it }
    }

    // 加载某个月课程日历数据
    fun getCalendarList(month: String): Job = viewModelScope.launch {
        // The calendar writes to its own LiveData, separate from the course list, so both can load
        // at the same time without overwriting each other.
        courseRepository.loadCalendarList(month)
            .onStart { _calendarLiveData.value = State.Loading }
            .map { State.fromResource(it) }
            .collect { _calendarLiveData.value = it }
    }

    // 加载线下课列表数据
    fun getOfflineCourse(): Job = viewModelScope.launch {
        courseRepository.loadOfflineCourseForMine()
            .onStart { _offlineCourseLiveData.value = State.Loading }
            .map { State.fromResource(it) }
            .collect { _offlineCourseLiveData.value = it }
    }

    // 加载线上课列表数据
    fun getOnlineCourse(page: Int, userId: Int): Job = viewModelScope.launch {
        // Each page replaces the previous value instead of adding to it, so a screen that shows
        // several pages must keep the earlier results itself.
        courseRepository.loadOnlineCourseForMine(page, userId)
            .onStart { _onlineCourseLiveData.value = State.Loading }
            .map { State.fromResource(it) }
            .collect { _onlineCourseLiveData.value = it }
    }

    // 加载线下课课程详情
    fun getOfflineCourseDetail(productId: String, page: Int = 1): Job = viewModelScope.launch {
        // page defaults to 1, so a caller that leaves it out always gets the first page.
        courseRepository.loadOfflineCourseDetail(productId, page)
            .onStart { _offlineCourseDetailLiveData.value = State.Loading }
            .map { State.fromResource(it) }
            .collect { _offlineCourseDetailLiveData.value = it }
    }

    // 提交课程评价
    fun submitCourseEvaluate(request: EvaluateRequest): Job = viewModelScope.launch {
        // The payload type is Any, so observers can rely on the State wrapper but not on a typed
        // result.
        courseRepository.submitCourseEvaluate(request)
            .onStart { _addEvaluateLiveData.value = State.Loading }
            .map { State.fromResource(it) }
            .collect { _addEvaluateLiveData.value = it }
    }

    // 加载课程评价
    fun loadCourseEvaluate(
        id: String?,
        date: String?,
        time: String?
    ): Job = viewModelScope.launch {
        // id, date and time may each be null and are passed to the repository unchanged, with no
        // checks here.
        courseRepository.loadCourseEvaluate(id, date, time)
            .onStart { _courseEvaluateLiveData.value = State.Loading }
            .map { State.fromResource(it) }
            .collect { _courseEvaluateLiveData.value = it }
    }

    // 提交课程补偿
    fun submitCourseCompensate(id: String): Job = viewModelScope.launch {
        courseRepository.submitCourseCompensate(id)
            .onStart { _courseCompensateLiveData.value = State.Loading }
            .map { State.fromResource(it) }
            .collect { _courseCompensateLiveData.value = it }
    }

    // 加载播放器配置
    fun loadPlayerConfig(): Job = viewModelScope.launch {
        courseRepository.loadPlayerConfig()
            .onStart { _playerConfigLiveData.value = State.Loading }
            .map { State.fromResource(it) }
            .collect { _playerConfigLiveData.value = it }
    }

    // 加载学员卡信息
    fun loadStudentCard(): Job = viewModelScope.launch {
        // viewModelScope is cancelled when the ViewModel is cleared, so a load still running then
        // stops and does not update its LiveData after the screen is gone.
        courseRepository.loadStudentCard()
            .onStart { _studentCardLiveData.value = State.Loading }
            .map { State.fromResource(it) }
            .collect { _studentCardLiveData.value = it }
    }
}
