/*
 * Six playback speeds, each pairing a list position with its display label.
 */
package com.cyrevo.kaoyan.feature.player.listener

/**
 * 视频播放速度
 */
enum class SpeedType(val index: Int, val speed: String) {
    A(0, "2.0X"),
    B(1, "1.5X"),
    C(2, "1.25X"),
    D(3, "1.0X"),
    E(4, "0.75X"),
    F(5, "0.5X")
}
