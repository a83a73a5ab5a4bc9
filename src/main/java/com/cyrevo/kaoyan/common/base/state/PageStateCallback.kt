/*
 * Contract through which a page supplies state-switch animations and its error, loading, empty and
 * network layouts; extending TitleCallback adds the content layout too.
 */
package com.cyrevo.kaoyan.common.base.state

import android.view.animation.Animation
import androidx.viewbinding.ViewBinding

interface PageStateCallback : TitleCallback {

    /**
     * 页面加载状态切换时的进入动画
     */
    fun onCreateAnimationIn(): Animation

    /**
     * 页面加载状态切换时的退出动画
     */
    fun onCreateAnimationOut(): Animation

    /**
     * 页面加载异常时的布局
     */
    fun onCreateErrorView(): ViewBinding

    /**
     * 页面加载中时的布局
     */
    fun onCreateLoadingView(): ViewBinding

    /**
     * 页面加载为空数据时的布局
     */
    fun onCreateEmptyView(): ViewBinding

    /**
     * 页面网络异常时的布局
     */
    fun onCreateNetworkView(): ViewBinding

}
