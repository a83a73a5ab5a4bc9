/*
 * Keeps a Context and, at class level, a mobile-data allowance flag shared by all instances plus
 * the name of the hotspot-state broadcast action.
 */
package com.cyrevo.kaoyan.feature.player.utils

import android.content.Context

/**
 * 主要作用：网络检测
 * - 是否允许在移动数据上使用
 * - 是否检测设备的热点状态
 */
class PlayerNetworkDetection(val context: Context) {

    companion object {
        // 允许在移动数据上使用
        private var isAllowMobile = false
        private const val WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED"
    }

}
