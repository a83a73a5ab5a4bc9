package com.cyrevo.kaoyan.feature.player.listener

/**
 * 对话框类型
 */
enum class DialogType {
    /**
     * Each constant picks which prompt dialog the player is showing.
     */
    STORAGE,   // 存储空间不足
    CONTINUE,  // 继续播放
    NETWORK    // 网络检测
}
