/*
 * Builds the request envelope whose JSON fields Moshi names appid, platform, ver, time, sign and
 * data. A Builder takes app id and platform from BuildConfig and optional typed data; build()
 * stamps the current time, signs the metadata and returns the Request. The companion build
 * function applies a configuration block to a fresh Builder and builds it.
 */
package com.cyrevo.kaoyan.common.data

import com.blankj.utilcode.util.TimeUtils
import com.squareup.moshi.Json
import com.cyrevo.kaoyan.common.BuildConfig
import com.cyrevo.kaoyan.common.libraries.extensions.formatParams

import timber.log.Timber

class Request constructor(
    @Json(name = "appid") val appId: String,
    @Json(name = "platform") val platform: String,
    @Json(name = "ver") val version: String,
    @Json(name = "time") val time: String,
    @Json(name = "sign") val sign: String,
    @Json(name = "data") val data: Any? = null
) {

    class Builder<T> {
        private val appId = BuildConfig.APP_ID.toString()
        private val platform = BuildConfig.APP_PLATFORM.toString()
        var version = "4.0"
        lateinit var time: String
            private set
        lateinit var sign: String
            private set
        var data: T? = null
            private set

        fun setRequestData(data: T) = apply {
            this.data = data
        }

        fun build(): Request {
            time = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMddHHmmss"))
            // The signed map leaves out data, and time is reset on every build() call, so each
            // build yields a fresh sign.
            val signMap = mutableMapOf("appid" to appId, "platform" to platform, "ver" to version, "time" to time)
            sign = signMap.formatParams()
            Timber.e("签名---md5-->>>$sign")
            return Request(appId,  platform,version, time, sign, data)
        }
    }

    companion object {
        inline fun <T> build(block: Builder<T>.() -> Unit) = Builder<T>().apply(block).build()
    }
}
