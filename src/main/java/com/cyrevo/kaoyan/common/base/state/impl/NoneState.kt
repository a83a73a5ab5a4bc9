/*
 * ShowState that does nothing: every method ignores its argument, so it keeps no view or
 * animations and showing or dismissing it changes nothing.
 */
package com.cyrevo.kaoyan.common.base.state.impl

import android.view.View
import android.view.animation.Animation

import com.cyrevo.kaoyan.common.base.state.ShowState

/**
 * 空状态
 */
class NoneState : ShowState {
    override fun setFragmentView(view: View) {

    }

    override fun setAnimIn(animation: Animation) {

    }

    override fun setAnimOut(animation: Animation) {

    }

    override fun show(anim: Boolean) {

    }

    override fun dismiss(anim: Boolean) {

    }

}
