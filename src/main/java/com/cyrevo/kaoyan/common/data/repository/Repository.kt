/*
 * Gives implementing repositories a default set of signed common request parameters.
 */
package com.cyrevo.kaoyan.common.data.repository

import com.blankj.utilcode.util.TimeUtils
import com.cyrevo.kaoyan.common.BuildConfig
import com.cyrevo.kaoyan.common.libraries.extensions.formatParams
import timber.log.Timber

interface Repository {
    //默认提供签名校验方法
    fun loadParamsSign(): Map<String, String> {
        val time = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMddHHmmss"))

        Timber.d("当前时间是----->>$time")
        val params = mutableMapOf(
            Pair("appid", BuildConfig.APP_ID.toString()),
            Pair("platform", BuildConfig.APP_PLATFORM.toString()),
            Pair("ver", "4.0"),
            Pair("time", time)
        )
        // The sign is computed over appid, platform, ver and time before it is added, so it never
        // covers itself; time is a 14-digit yyyyMMddHHmmss string.
        params["sign"] = formatParams(params)
        return params
    }
}
