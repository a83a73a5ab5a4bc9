package com.cyrevo.kaoyan.feature.player.listener

import android.widget.SeekBar

/**
 * 主要作用：控件 SeekBar 的监听回调等
 */
interface VideoSeekBarChangeListener {

    /**
     * 进度条监听
     */
    fun onProgressChange(progress: Int, max: Int)

    /**
     * 进度条监听结束
     */
    fun onProgressChangeEnd(seekBar: SeekBar)
}
