/*
 * Turns three repository flows into LiveData of State that the UI can observe. Each load method
 * launches a coroutine in viewModelScope that first publishes a loading state, then maps every
 * emitted resource through State.fromResource into the matching LiveData. The three streams share
 * no state, so the methods may be called in any order.
 */
package com.cyrevo.kaoyan.common.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrevo.kaoyan.common.data.local.model.AboutResponse
import com.cyrevo.kaoyan.common.data.local.model.City
import com.cyrevo.kaoyan.common.data.local.model.ToolsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Description:Common 的 ViewModel
 */
class CommonViewModel(private val commonRepository: CommonRepository) : ViewModel() {
    /**
     * Only this class writes the mutable holder; observers get the read-only view declared below
     * it.
     */
    private val _aboutLiveData = MutableLiveData<State<AboutResponse>>()
    val aboutLiveData: LiveData<State<AboutResponse>> = _aboutLiveData

    private val _cityLiveData = MutableLiveData<State<List<City>>>()
    val cityLiveData: LiveData<State<List<City>>> = _cityLiveData

    private val _toolsLiveData = MutableLiveData<State<List<ToolsResponse>>>()
    val toolsLiveData: LiveData<State<List<ToolsResponse>>> = _toolsLiveData

    /**
     * Setting value directly relies on viewModelScope running on the main thread; the returned Job
     * lets the caller cancel early, and clearing the ViewModel also cancels it.
     */
    fun getAbout(userId: Int): Job = viewModelScope.launch {
        commonRepository.loadAboutApp(userId)
            .onStart { _aboutLiveData.value = State.loading() }
            .map { State.fromResource(it) }
            .collect { state -> _aboutLiveData.value = state }
    }

    fun getAddressConfig(): Job = viewModelScope.launch {
        commonRepository.loadAddressConfig()
            .onStart { _cityLiveData.value = State.loading() }
            .map { State.fromResource(it) }
            .collect { state -> _cityLiveData.value = state }
    }

    /**
     * Calling this again starts another collection that writes to the same LiveData.
     */
    fun getToolsList(): Job = viewModelScope.launch {
        commonRepository.loadToolsList()
            .onStart { _toolsLiveData.value = State.loading() }
            .map { State.fromResource(it) }
            .collect { state -> _toolsLiveData.value = state }
    }
}
