package com.cyrevo.kaoyan.common.base.state

/**
 * 状态栏属性管理
 */
interface BarCallback {

    /**
     * 状态栏文字的颜色是否支持设置
     * 如果需要设置状态栏文字颜色，[isDarkFont] 需要覆写为 true
     *
     * 默认为 true
     */
    fun isStatusBarEnabled(): Boolean = true

    /**
     * 获取当前页面的状态栏字体颜色
     */
    fun isDarkFont(): Boolean = true

    /**
     * 状态栏设置
     */
    fun setStatusBarStyle(enabled: Boolean, isDarkFont: Boolean)
}
