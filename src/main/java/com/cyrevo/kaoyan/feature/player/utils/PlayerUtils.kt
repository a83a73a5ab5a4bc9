package com.cyrevo.kaoyan.feature.player.utils

import com.easefun.polyvsdk.PolyvBitRate
import com.cyrevo.kaoyan.feature.player.listener.SpeedType
import java.util.Locale

/**
 * 获取视频播放网络速度
 */
fun Long.toNetworkSpeed(mill: Long): String {
    // Receiver is bytes moved in mill milliseconds. If either is not positive, return zero instead
    // of dividing.
    if (mill <= 0) {
        return "0 B/S"
    }
    if (this <= 0) {
        return "0 B/S"
    }
    // Bytes per second in decimal units. Example: 2,500,000 bytes in 1000 ms gives "2.50 MB/S".
    val speed = this * 1000f / mill
    return when {
        speed >= 1000 * 1000 -> String.format(
            Locale.US,
            "%.2f MB/S",
            speed / 1000 / 1000
        )

        speed >= 1000 -> {
            String.format(Locale.US, "%.2f KB/S", speed / 1000)
        }

        else -> {
            String.format(Locale.US, "%d B/S", speed.toLong())
        }
    }
}

/**
 * 获取视频播放速度
 */
fun Int.toVideoSpeed(): SpeedType {
    return when (this) {
        0 -> SpeedType.A
        1 -> SpeedType.B
        2 -> SpeedType.C
        3 -> SpeedType.D
        4 -> SpeedType.E
        5 -> SpeedType.F
        else -> {
            // Any index outside 0..5 falls back to normal 1.0X speed.
            SpeedType.D
        }
    }
}

/**
 * 获取视频播放速度倍率
 */
fun SpeedType.toVideoSpeedValue(): Float {
    // Keep these rates in step with the SpeedType labels.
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
    return when (this) {
        PolyvBitRate.ziDong -> "自动"
        PolyvBitRate.liuChang -> "流畅"
        PolyvBitRate.gaoQing -> "高清"
        PolyvBitRate.chaoQing -> "超清"
    }
}
