/*
 * Contract for a state view: it receives in and out animations and the fragment root, then shows
 * or dismisses itself.
 */
package com.cyrevo.kaoyan.common.base.state

import android.view.View
import android.view.animation.Animation

interface ShowState {

    /**
     * 进入动画
     */
    fun setAnimIn(animation: Animation)

    /**
     * 退出动画
     */
    fun setAnimOut(animation: Animation)

    /**
     * 页面根布局只能是ViewGroup的子类
     */
    fun setFragmentView(view: View)

    /**
     * 状态切换的显示
     */
    fun show(anim: Boolean)

    /**
     * 状态切换的消失
     */
    fun dismiss(anim: Boolean)

}
