/*
 * Declares the common data loads (tools list, address configuration and per-user about data), each
 * returned as a Flow of Resource values.
 */
package com.cyrevo.kaoyan.common.data.repository

import com.cyrevo.kaoyan.common.data.local.model.AboutResponse
import com.cyrevo.kaoyan.common.data.local.model.City
import com.cyrevo.kaoyan.common.data.local.model.ToolsResponse
import kotlinx.coroutines.flow.Flow

interface CommonRepository :Repository {

    fun loadToolsList(): Flow<Resource<List<ToolsResponse>>>

    fun loadAddressConfig(): Flow<Resource<List<City>>>

    fun loadAboutApp(userId:Int): Flow<Resource<AboutResponse>>
}
