package com.cyrevo.kaoyan.feature.player.listener

/**
 * Player 控件监听的防抖间隔（毫秒）
 */
const val DEBOUNCING_PLAYER_VALUE: Long = 500
