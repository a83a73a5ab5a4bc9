/*
 * Implements CommonRepository by wrapping each CommonService call in an anonymous RemoteRepository
 * and returning its asFlow(). Each wrapper supplies fetchFromRemote, which makes the service call,
 * and a success mapper that matches the envelope type that endpoint returns: StatusMsgResult,
 * StatusCodeResult or StatusResult. RemoteRepository then turns the ApiResponse into Resource
 * emissions. These methods do no network work until the returned Flow is collected, and each
 * collection issues a fresh request. Only the tools list adds request signing.
 */
package com.cyrevo.kaoyan.common.data.repository

import com.blankj.utilcode.util.TimeUtils
import com.cyrevo.kaoyan.common.BuildConfig
import com.cyrevo.kaoyan.common.data.local.model.AboutResponse
import com.cyrevo.kaoyan.common.data.local.model.City
import com.cyrevo.kaoyan.common.data.local.model.ToolsResponse
import com.cyrevo.kaoyan.common.data.mapper.SuccessStatusCodeMapper
import com.cyrevo.kaoyan.common.data.mapper.SuccessStatusMapper
import com.cyrevo.kaoyan.common.data.mapper.SuccessStatusMsgMapper
import com.cyrevo.kaoyan.common.data.remote.api.CommonService
import com.cyrevo.kaoyan.common.data.result.StatusCodeResult
import com.cyrevo.kaoyan.common.data.result.StatusMsgResult
import com.cyrevo.kaoyan.common.data.result.StatusResult
import com.cyrevo.kaoyan.common.libraries.extensions.formatParams
import kotlinx.coroutines.flow.Flow

class CommonRepositoryImpl constructor(private val commonService: CommonService) :
    CommonRepository {

    override fun loadToolsList(): Flow<Resource<List<ToolsResponse>>> {
        return object :
            RemoteRepository<StatusMsgResult<List<ToolsResponse>>, Any?, List<ToolsResponse>>() {

            override suspend fun fetchFromRemote() =
                run {
                    // The signing map holds the string forms of the same four values that are
                    // passed to loadToolsList, so a change to any of them must be made in both
                    // places.
                    val apiid = BuildConfig.APP_ID
                    val platform = BuildConfig.APP_PLATFORM
                    val version = "4.0"
                    // The timestamp is 14 digits: four for the year, then two each for month, day,
                    // hour, minute and second.
                    val date = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMddHHmmss"))
                    val params = mutableMapOf(
                        Pair("appid", apiid.toString()),
                        Pair("platform", platform.toString()),
                        Pair("ver", version),
                        Pair("time", date)
                    )
                    // formatParams computes the signature from the four entries above, and it is
                    // sent alongside them.
                    val signature = params.formatParams()
                    commonService.loadToolsList(
                        appId = apiid,
                        platform = platform,
                        ver = version,
                        time = date,
                        signature = signature
                    )
                }

            override fun successMapper() = SuccessStatusMsgMapper<List<ToolsResponse>>()

        }.asFlow()
    }

    override fun loadAddressConfig(): Flow<Resource<List<City>>> {
        return object :
            RemoteRepository<StatusCodeResult<List<City>>, Any?, List<City>>() {

            override suspend fun fetchFromRemote() =
                run { commonService.getAddressConfig() }

            override fun successMapper() = SuccessStatusCodeMapper<List<City>>()

        }.asFlow()
    }

    override fun loadAboutApp(userId: Int): Flow<Resource<AboutResponse>> {
        return object :
            RemoteRepository<StatusResult<AboutResponse>, Any?, AboutResponse>() {

            override suspend fun fetchFromRemote() =
                run { commonService.aboutUs(userId = userId) }

            override fun successMapper() = SuccessStatusMapper<AboutResponse>()

        }.asFlow()
    }
}
