/*
 * Page contract: whether a title bar exists, and the content-area binding.
 */
package com.cyrevo.kaoyan.common.base.state

import androidx.viewbinding.ViewBinding

interface TitleCallback {

    /**
     * 标题栏是否存在，默认是存在的
     */
    fun isNarBar(): Boolean = true

    /**
     * 页面内容区域布局
     */
    fun onCreateContentView(): ViewBinding

}
