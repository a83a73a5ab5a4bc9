/*
 * Turns repository flows for course details, module lessons, CC play keys and lesson status into
 * State values on LiveData for the UI to observe. Each public method launches a coroutine in
 * viewModelScope and posts Loading when its flow starts. The detail, lesson and CC methods then
 * turn each emitted Resource into Error, Empty or Success, while the status checks produce only
 * Success or a fixed Error. Both detail loaders write one LiveData, and both status checks share
 * another, so whichever flow emits last decides what observers see.
 */
package com.cyrevo.kaoyan.course.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrevo.kaoyan.common.data.repository.Resource
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsResponse
import com.cyrevo.kaoyan.course.data.local.player.CcPlayInfo
import com.cyrevo.kaoyan.course.data.remote.repository.CourseRepository

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.map

class CourseDetailViewModel(private val courseRepository: CourseRepository) : ViewModel() {

    /**
     * Backing fields are internal, not private, so any code in the same module can post to them
     * directly, bypassing the methods below.
     */
    internal val _courseDetailLiveData = MutableLiveData<State<CourseDetailsResponse>>()
    internal val _courseDetailLessonLiveData =
        MutableLiveData<State<List<CourseDetailsLessonEntity>>>()
    internal val _ccCodeLiveData = MutableLiveData<State<CcPlayInfo>>()
    /**
     * Fed by both checkCourseStatus and checkCourseStatusWithNotLogin.
     */
    internal val _courseStatusLiveData = MutableLiveData<State<CourseDetailsLessonEntity>>()
    /**
     * Fed only by checkCourseDownloadStatus, which calls the same repository method as
     * checkCourseStatus, so the two results are told apart only by which LiveData they land in.
     */
    internal val _courseDownloadStatusLiveData = MutableLiveData<State<CourseDetailsLessonEntity>>()

    val courseDetailLiveData: LiveData<State<CourseDetailsResponse>> = _courseDetailLiveData
    val courseLessonLiveData: LiveData<State<List<CourseDetailsLessonEntity>>> =
        _courseDetailLessonLiveData
    val ccCodeLiveData: LiveData<State<CcPlayInfo>> = _ccCodeLiveData

    // 课程按钮
    val courseStatusLiveData: LiveData<State<CourseDetailsLessonEntity>> = _courseStatusLiveData

    // 下载课程按钮
    val courseDownloadStatusLiveData: LiveData<State<CourseDetailsLessonEntity>> =
        _courseDownloadStatusLiveData

    /**
     * 加载未登录数据
     */
    fun getCourseDetailWithNoLogin(packageId: String) = viewModelScope.launch {
        // onStart runs before the upstream flow emits, so observers see Loading before any result;
        // viewModelScope runs on the main dispatcher, which lets this assign value directly.
        courseRepository.loadCourseDetailWithNoLogin(packageId).onStart {
            _courseDetailLiveData.value = State.Loading
        }.collect { resource ->
                val response = (resource as? Resource.Success)?.data
                // Failed is checked first; the safe cast yields null for every non-Success
                // resource, so any variant that is neither Success nor Failed falls through to
                // Empty.
                if (resource is Resource.Failed) {
                    _courseDetailLiveData.value = State.Error(resource.code, resource.message)
                } else if (response == null || response.moduleList.isEmpty()) {
                    _courseDetailLiveData.value = State.Empty("暂无数据")
                } else {
                    _courseDetailLiveData.value = State.Success(response)
                }
            }
    }

    /**
     * 加载已登录数据
     */
    fun getCourseDetailWithLogin(packageId: String) = viewModelScope.launch {
        // Mirrors the not-logged-in loader step for step and writes the same LiveData, so
        // overlapping calls race.
        courseRepository.loadCourseDetailWithLogin(packageId).onStart {
            _courseDetailLiveData.value = State.Loading
        }.collect { resource ->
                val response = (resource as? Resource.Success)?.data
                if (resource is Resource.Failed) {
                    _courseDetailLiveData.value = State.Error(resource.code, resource.message)
                } else if (response == null || response.moduleList.isEmpty()) {
                    _courseDetailLiveData.value = State.Empty("暂无数据")
                } else {
                    _courseDetailLiveData.value = State.Success(response)
                }
            }
    }

    /**
     * 加载课程模块
     */
    fun getCourseDetailLesson(packageId: String, moduleId: String) = viewModelScope.launch {
        courseRepository.loadCourseDetailLesson(packageId, moduleId).onStart {
            _courseDetailLessonLiveData.value = State.Loading
        }.collect { resource ->
                val response = (resource as? Resource.Success)?.data
                if (resource is Resource.Failed) {
                    _courseDetailLessonLiveData.value = State.Error(resource.code, resource.message)
                } else if (response.isNullOrEmpty()) {
                    _courseDetailLessonLiveData.value = State.Empty("暂无数据")
                } else {
                    _courseDetailLessonLiveData.value = State.Success(response)
                }
            }
    }

    /**
     * 获取CC秘钥
     */
    fun getCCCode(ccPlayInfo: CcPlayInfo) = viewModelScope.launch {
        // Only vid and uid are sent; the rest of ccPlayInfo is carried through unchanged.
        courseRepository.loadCCCode(ccPlayInfo.vid, ccPlayInfo.uid).onStart {
            _ccCodeLiveData.value = State.Loading
        }.collect { resource ->
                val response = (resource as? Resource.Success)?.data
                if (resource is Resource.Failed) {
                    _ccCodeLiveData.value = State.Error(resource.code, resource.message)
                } else if (response.isNullOrEmpty()) {
                    _ccCodeLiveData.value = State.Empty("暂无CC码")
                } else {
                    // Mutates the caller's object in place, so the caller's own reference also
                    // gains vc, and that same instance is wrapped in Success.
                    ccPlayInfo.vc = response
                    _ccCodeLiveData.value = State.Success(ccPlayInfo)
                }
            }
    }

    /**
     * 课件购买:已登陆
     */
    fun checkCourseStatus(packageId: String, lessonId: String) = viewModelScope.launch {
        courseRepository.checkCourseStatus(packageId, lessonId).onStart {
            _courseStatusLiveData.value = State.Loading
        }.map { (it as? Resource.Success)?.data }.collect { response ->
                if (response != null) {
                    _courseStatusLiveData.value = State.Success(response)
                } else {
                    _courseStatusLiveData.value = State.Error("课程详情数据为空!")
                }
            }
    }

    /**
     * 课件没有登陆
     */
    fun checkCourseStatusWithNotLogin(packageId: String, lessonId: String) = viewModelScope.launch {
        // Uses the not-logged-in repository call but posts to the same LiveData as
        // checkCourseStatus.
        courseRepository.checkCourseStatusWithNotLogin(packageId, lessonId).onStart {
            _courseStatusLiveData.value = State.Loading
        }.map { (it as? Resource.Success)?.data }.collect { response ->
                if (response != null) {
                    _courseStatusLiveData.value = State.Success(response)
                } else {
                    _courseStatusLiveData.value = State.Error("课程详情数据为空!")
                }
            }
    }

    /**
     * 课件详情-下载
     */
    fun checkCourseDownloadStatus(packageId: String, lessonId: String) = viewModelScope.launch {
        // Calls the logged-in status endpoint even though the result drives the download button.
        courseRepository.checkCourseStatus(packageId, lessonId).onStart {
            _courseDownloadStatusLiveData.value = State.Loading
        }.map { (it as? Resource.Success)?.data }.collect { response ->
                if (response != null) {
                    _courseDownloadStatusLiveData.value = State.Success(response)
                } else {
                    _courseDownloadStatusLiveData.value = State.Error("课程详情数据为空!")
                }
            }
    }
}
