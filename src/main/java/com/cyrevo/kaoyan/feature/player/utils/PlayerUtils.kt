/*
 * Helpers for the player screens. Extension functions turn byte counts into transfer-rate text,
 * list positions into SpeedType values, SpeedType values into rate multipliers and bit rates into
 * quality labels. The PlayerUtils companion formats durations, hides the system bars, asks for
 * storage permission, opens ad links and maps SDK download and playback error codes to user-facing
 * Chinese messages. None of the functions keeps state between calls; toVideoSpeed and
 * toVideoSpeedValue together lead from a stored position to a numeric multiplier.
 */
package com.cyrevo.kaoyan.feature.player.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.cyrevo.kaoyan.feature.player.listener.SpeedType
import com.easefun.polyvsdk.PolyvBitRate
import com.easefun.polyvsdk.PolyvDownloaderErrorReason
import com.easefun.polyvsdk.video.PolyvPlayErrorReason
import com.easefun.polyvsdk.vo.PolyvADMatterVO
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

/**
 * 获取视频播放网络速度
 */
fun Long.toNetworkSpeed(mill: Long): String {
    // The receiver is a byte count and mill is the elapsed time in milliseconds; a zero or
    // negative duration or byte count yields "0 B/S" instead of dividing.
    if (mill <= 0) {
        return "0 B/S"
    }
    if (this <= 0) {
        return "0 B/S"
    }
    // Bytes per second, scaled by 1000 because mill is in milliseconds: 1500 bytes over 500 ms
    // gives 3000.
    val speed = this * 1000f / mill
    return when {
        // Units step by decimal 1000, not 1024: 2,500,000 B/s prints "2.50 MB/S" and 3000 prints
        // "3.00 KB/S". Locale.US keeps the decimal separator a dot whatever the device language.
        speed >= 1000 * 1000 -> String.format(
            Locale.US,
            "%.2f MB/S",
            speed / 1000 / 1000
        )

        speed >= 1000 -> {
            String.format(Locale.US, "%.2f KB/S", speed / 1000)
        }

        else -> {
            // Below 1000 the rate is truncated to whole bytes, so 999.9 prints "999 B/S".
            String.format(Locale.US, "%d B/S", speed.toLong())
        }
    }
}

/**
 * 获取视频播放速度
 */
fun Int.toVideoSpeed(): SpeedType {
    // Maps a stored position back to a SpeedType in the same order as SpeedType.index; any value
    // outside 0..5, negatives included, falls back to D, the 1.0X speed.
    return when (this) {
        0 -> SpeedType.A
        1 -> SpeedType.B
        2 -> SpeedType.C
        3 -> SpeedType.D
        4 -> SpeedType.E
        5 -> SpeedType.F
        else -> {
            SpeedType.D
        }
    }
}

/**
 * 获取视频播放速度倍率
 */
fun SpeedType.toVideoSpeedValue(): Float {
    // The multipliers mirror each constant's speed label; the when has no else, so a new SpeedType
    // constant will not compile until it is added here.
    return when (this) {
        SpeedType.A -> 2F
        SpeedType.B -> 1.5F
        SpeedType.C -> 1.25F
        SpeedType.D -> 1F
        SpeedType.E -> 0.75F
        SpeedType.F -> 0.5F
    }
}

/**
 * 设置视频播放的清晰度
 */
fun PolyvBitRate.toVideoQualityName(): String {
    // Covers every PolyvBitRate constant without an else, so a constant added to the SDK stops
    // this from compiling until it gets a label.
    return when (this) {
        PolyvBitRate.ziDong -> "自动"
        PolyvBitRate.liuChang -> "流畅"
        PolyvBitRate.gaoQing -> "高清"
        PolyvBitRate.chaoQing -> "超清"
    }
}

/**
 * 播放工具类
 */
class PlayerUtils {
    companion object {
        /**
         * The permission string that requestStoragePermission asks for.
         */
        const val STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE"

        /**
         * 格式化播放时间
         */
        fun formatTime(milliSecond: Long, fit: Boolean = false): String {
            // Negative times are clamped to zero, and milliseconds are truncated to whole seconds
            // before being split into hours, minutes and seconds.
            var second = (milliSecond.coerceAtLeast(0) / 1000).toInt()
            val sencond = second % 60
            val minute = second / 60 % 60
            val hour = second / 3600
            // Hours appear when fit is set or the time reaches an hour: 3,725,000 ms gives
            // "01:02:05", while 65,000 ms gives "01:05", or "00:01:05" with fit.
            return if (fit || hour > 0) {
                String.format(
                    Locale.getDefault(), "%02d:%02d:%02d", hour, minute, sencond
                )
            } else {
                String.format(Locale.getDefault(), "%02d:%02d", minute, sencond)
            }
        }

        /**
         * 隐藏状态栏和虚拟按键
         */
        fun hideBar(activity: Activity) {
            // Hides the status bar, makes the navigation bar transparent, then hides the
            // navigation bar too.
            BarUtils.setStatusBarVisibility(activity, false)
            BarUtils.setNavBarColor(activity, Color.TRANSPARENT)
            BarUtils.setNavBarVisibility(activity, false)
        }

        /**
         * 请求文件存储权限
         */
        fun requestStoragePermission(success: (Boolean) -> Unit) {
            // The callback runs once the request is answered; success receives true when
            // everything is granted and false only when a permission is denied forever.
            PermissionUtils.permission(STORAGE).callback(object : PermissionUtils.SingleCallback {
                override fun callback(
                    isAllGranted: Boolean,
                    granted: MutableList<String>,
                    deniedForever: MutableList<String>,
                    denied: MutableList<String>
                ) {
                    if (isAllGranted) {
                        success.invoke(true)
                    } else if (deniedForever.isNotEmpty()) {
                        success.invoke(false)
                    }
                }
            }).request()
        }

        // 跳转广告地址
        fun openAdvertisement(context: Context, matter: PolyvADMatterVO?) {
            // Does nothing for a null matter or an empty address.
            matter?.let {
                val addrUrl = it.addrUrl
                if (addrUrl.isNotEmpty()) {
                    try {
                        // The URL object is built only to validate the address; a malformed
                        // address throws, and the view intent is never started.
                        URL(addrUrl)
                        // ACTION_VIEW with the address as data lets the system pick an app to open
                        // it.
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(addrUrl)
                        context.startActivity(intent)
                    } catch (ex: MalformedURLException) {
                        // 地址格式无效时不跳转
                    }
                }
            }
        }

        /**
         * 数据下载错误信息
         *
         * @param fileType 0：表示视频 其他：表示音频
         */
        fun getDownloaderErrorMessage(type: PolyvDownloaderErrorReason.ErrorType?, fileType: Int): String {
            // The label is inserted into most messages, so fileType 1 with DOWNLOAD_TS_ERROR
            // yields "音频文件下载失败，请重新下载".
            val error = if (fileType == 0) {
                "视频"
            } else {
                "音频"
            }
            // This default survives only in branches that assign nothing, namely
            // NOT_CREATE_EXTRA_DIR and WRITE_VIDEO_JSON_ERROR.
            var errorMessage = "当前视频无法下载，请重启手机再次下载或者向管理员反馈"
            // A null type, or any constant not listed, lands in else and gets the generic
            // cannot-download text with the label.
            when (type) {
                PolyvDownloaderErrorReason.ErrorType.AUDIO_NOT_EXIST -> errorMessage =
                    "${error}文件不存在，无法下载，请尝试切换网络重新下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.CAN_NOT_MKDIR -> errorMessage =
                    "当前${error}无法下载，请重启手机再次下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.CREATE_M3U8_FILE_ERROR -> errorMessage =
                    "当前${error}无法下载，请重启手机再次下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.CREATE_NOMEDIA_ERROR -> errorMessage =
                    "当前${error}无法下载，请重启手机再次下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.CREATE_UNZIP_DIR_ERROR -> errorMessage =
                    "当前${error}无法下载，请重启手机再次下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.CREATE_VIDEO_JSON_ERROR -> errorMessage =
                    "当前${error}无法下载，请重启手机再次下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.CREATE_VIDEO_TMP_FILE_ERROR -> errorMessage =
                    "当前${error}无法下载，请重启手机再次下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.CREATE_ZIP_TMP_FILE_ERROR -> errorMessage =
                    "当前${error}无法下载，请重启手机再次下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.DELETE_ZIP_FILE_ERROR -> errorMessage =
                    "当前${error}无法下载，请重启手机再次下载或者向管理员反馈"

                // The storage, directory, network and SD-card messages do not use the label, so
                // they read the same for video and audio.
                PolyvDownloaderErrorReason.ErrorType.DIR_SPACE_LACK -> errorMessage = "检测到移动设备存储空间不足，请清除存储空间再重新下载"
                PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_DIR_IS_NUll -> errorMessage = "检测到存储目录未设置，请先设置存储目录再重新下载"
                PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_TS_ERROR -> errorMessage = "${error}文件下载失败，请重新下载"
                PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_VIDEO_FILE_LENGTH_ERROR -> errorMessage =
                    "当前${error}无法下载，请重新下载或者切换网络重新下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_ZIP_FILE_LENGTH_ERROR -> errorMessage =
                    "当前${error}无法下载，请重新下载或者切换网络重新下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.EXTRA_DIR_IS_NUll -> errorMessage = "检测到资源目录未设置，请先设置存储目录再重新下载"
                PolyvDownloaderErrorReason.ErrorType.GET_VIDEO_INFO_ERROR -> errorMessage = "${error}信息加载失败，请重新下载"
                PolyvDownloaderErrorReason.ErrorType.HLS_15X_ERROR -> errorMessage =
                    "当前${error}无法下载，请向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.HLS_15X_URL_ERROR -> errorMessage =
                    "当前${error}无法下载，请向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.HLS_SPEED_TYPE_IS_NULL -> errorMessage =
                    "${error}速度类型错误，请设置了速度类型后重新下载"

                PolyvDownloaderErrorReason.ErrorType.M3U8_NOT_DATA -> errorMessage = "${error}数据加载失败，请重新下载"
                PolyvDownloaderErrorReason.ErrorType.MEDIA_EJECTING -> errorMessage =
                    "SD卡不可用，请重启手机或者更换SD卡或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.MEDIA_REMOVED -> errorMessage =
                    "SD卡被移除，请重启手机或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.MEDIA_UNMOUNTED -> errorMessage =
                    "SD卡存在但未安装，请重新安装SD卡或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.MEDIA_CHECKING -> errorMessage =
                    "SD卡正在进行磁盘检查中，请稍后下载或者重启手机或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.MEDIA_NOFS -> errorMessage =
                    "SD卡空白或正在使用不受支持的文件系统，请重启手机或者更换SD卡或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.MEDIA_MOUNTED_READ_ONLY -> errorMessage =
                    "SD卡不能写入，请重启手机或者向管理员反馈"

                // Four media states share the same SD-card-unavailable message.
                PolyvDownloaderErrorReason.ErrorType.MEDIA_UNKNOWN, PolyvDownloaderErrorReason.ErrorType.MEDIA_SHARED, PolyvDownloaderErrorReason.ErrorType.MEDIA_BAD_REMOVAL, PolyvDownloaderErrorReason.ErrorType.MEDIA_UNMOUNTABLE -> errorMessage =
                    "SD卡不可用，请重启手机或者更换SD卡或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.MULTIMEDIA_EMPTY -> errorMessage =
                    "当前${error}无法下载，请向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.MULTIMEDIA_LIST_EMPTY -> errorMessage =
                    "当前${error}无法下载，请向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.NETWORK_DENIED -> errorMessage = "无法连接网络，请连接网络后下载"
                PolyvDownloaderErrorReason.ErrorType.NOT_CREATE_DIR -> errorMessage =
                    "当前${error}无法下载，请重启手机再次下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.NOT_CREATE_EXTRA_DIR, PolyvDownloaderErrorReason.ErrorType.WRITE_VIDEO_JSON_ERROR -> {}
                PolyvDownloaderErrorReason.ErrorType.NOT_PERMISSION -> errorMessage = "非法下载，请向管理员反馈"
                PolyvDownloaderErrorReason.ErrorType.QUESTION_FORMAT_JSON_ERROR -> errorMessage =
                    "当前${error}无法下载，请重新下载或者切换网络重新下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.QUESTION_NOT_DATA -> errorMessage =
                    "${error}问答数据加载失败，请重新下载"

                PolyvDownloaderErrorReason.ErrorType.RUNTIME_EXCEPTION -> errorMessage =
                    "当前${error}无法下载，请向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.UNZIP_FILE_ERROR -> errorMessage =
                    "当前${error}解压失败，请尝试删除视频再次下载或者切换网络再次下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.URL_IS_EMPTY -> errorMessage =
                    "当前${error}无法下载，请向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.VID_ERROR -> errorMessage =
                    "${error}id不正确，请设置正确的${error}id进行下载"

                PolyvDownloaderErrorReason.ErrorType.VID_IS_NULL -> errorMessage =
                    "${error}id不正确，请设置正确的视频id进行下载"

                PolyvDownloaderErrorReason.ErrorType.VIDEO_BITRATE_NOT_EXIST -> errorMessage =
                    "当前${error}下载出错，请尝试切换码率进行下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.VIDEO_DOWNLOAD_ERROR -> errorMessage =
                    "当前${error}无法下载，请删除后重新下载或者切换网络重新下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.VIDEO_HTTP_CODE_ERROR -> errorMessage =
                    "当前${error}无法下载，请重新下载或者切换网络重新下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.VIDEO_LOAD_FAILURE -> errorMessage =
                    "当前${error}无法下载，请向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.VIDEO_NULL -> errorMessage = "${error}信息加载失败，请重新下载"
                PolyvDownloaderErrorReason.ErrorType.VIDEO_RENAME_ERROR -> errorMessage =
                    "当前${error}无法下载，请重启手机再次下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.VIDEO_STATUS_ERROR -> errorMessage =
                    "${error}状态异常，无法下载"

                // These two messages name video even when fileType marks audio.
                PolyvDownloaderErrorReason.ErrorType.VIDEO_JSON_CLIENT_ERROR -> errorMessage =
                    "视频加载失败，请检查网络设置"

                PolyvDownloaderErrorReason.ErrorType.VIDEO_JSON_SERVER_ERROR -> errorMessage =
                    "视频加载失败，请联系管理员"

                PolyvDownloaderErrorReason.ErrorType.WRITE_EXTERNAL_STORAGE_DENIED -> errorMessage =
                    "检测到拒绝写入存储设备，请先为应用程序分配权限，再重新下载"

                PolyvDownloaderErrorReason.ErrorType.WRITE_M3U8_FILE_ERROR -> errorMessage =
                    "当前${error}无法下载，请重启手机再次下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.ZIP_DOWNLOAD_ERROR -> errorMessage =
                    "当前${error}下载出错，请删除后重新下载或者切换网络重新下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.ZIP_HTTP_CODE_ERROR -> errorMessage =
                    "当前${error}无法下载，请重新下载或者切换网络重新下载或者向管理员反馈"

                PolyvDownloaderErrorReason.ErrorType.ZIP_RENAME_ERROR -> errorMessage =
                    "当前${error}无法下载，请重启手机再次下载或者向管理员反馈"

                else -> errorMessage = "当前${error}无法下载，请向管理员反馈"
            }
            // Exactly one message is returned for every input; nothing here throws.
            return errorMessage
        }

        /**
         * 获取播放错误的错误信息
         */
        fun getPlayErrorMessage(@PolyvPlayErrorReason.PlayErrorReason playErrorReason: Int): String {
            // Each code from the SDK's PlayErrorReason set maps to a fixed message, and several
            // codes share text. Any code not listed, including unknown future ones, gets the
            // generic cannot-play message.
            return when (playErrorReason) {
                20001 -> "视频加载失败，请检查网络设置"
                20003 -> "无法连接网络，请连接网络后播放"
                20004 -> "流量超标，请向管理员反馈"
                20005 -> "账号过期，请向管理员反馈"
                20007 -> "本地视频文件损坏，请重新下载"
                20008 -> "播放异常，请重新播放"
                20009 -> "非法播放，请向管理员反馈"
                20010 -> "请先设置播放凭证，再进行播放"
                20011 -> "视频状态异常，无法播放，请向管理员反馈"
                20014 -> "视频id不正确，请设置正确的视频id进行播放"
                20015 -> "清晰度不正确，请设置正确的清晰度进行播放"
                20016 -> "视频信息加载失败，请尝试切换网络重新播放"
                20017, 20018 -> "当前视频无法播放，请向管理员反馈"
                30001 -> "播放速度不正确，请设置正确的播放速度进行播放"
                30002 -> "找不到缓存的视频文件，请连网后重新下载"
                // Grouped codes share one message, so changing its text changes it for all of
                // them.
                30003, 30004, 30005, 30006 -> "当前视频无法播放，请向管理员反馈"
                30008 -> "切换播放速度相同，请选择其它播放速度"
                30009 -> "未开始播放视频不能切换清晰度，请先播放视频"
                30010 -> "未开始播放视频不能切换播放速度，请先播放视频"
                30011, 30013, 30016 -> "当前视频无法播放，请向管理员反馈"
                30012 -> "视频问答数据加载失败，请重新播放或者切换网络重新播放"
                30014 -> "视频没有这个清晰度，请切换其它清晰度"
                30015 -> "播放授权获取失败，请重新播放或者切换网络重新播放或者向管理员反馈"
                30018 -> "检测到拒绝读取存储设备，请先为应用程序分配权限，再重新播放"
                30019 -> "当前视频无法播放，请向管理员反馈"
                30020 -> "当前音频无法播放，请向管理员反馈"
                30021 -> "找不到缓存的音频文件，请连网后重新下载"
                30022 -> "未开始播放不能切换到音频，请先开始播放"
                30023 -> "未开始播放不能切换到视频，请先开始播放"
                30024 -> "本地音频文件损坏，请重新下载"
                30025 -> "加载超时，请重新播放"
                30026 -> "当前无法切换播放器的线路，请重新进入播放器"
                30027, 30029, 30031 -> "视频加载失败，请检查网络设置"
                30028, 30030, 30032 -> "视频加载失败，请联系管理员"
                1000529 -> "播放器不支持播放该视频，请升级播放器版本"
                1000530 -> "请升级播放器版本"
                else -> "当前视频无法播放，请向管理员反馈"
            }
        }
    }
}
