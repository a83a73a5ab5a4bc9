/*
 * Keeps the in and out animations and the container view given to the setters. Subclasses call the
 * two protected helpers to show or hide one child of that container by id, so the container must
 * be set first or no view is found.
 */
package com.cyrevo.kaoyan.common.base.state

import android.view.View
import android.view.animation.Animation

/**
 * Base of the page states: keeps the shared animations and the page container, and shows or hides
 * one child of that container by id.
 */
abstract class AbstractShowState : ShowState {

    private var mAnimIn: Animation? = null
    private var mAnimOut: Animation? = null
    private var mFragmentView: View? = null

    override fun setAnimIn(animation: Animation) {
        mAnimIn = animation
    }

    override fun setAnimOut(animation: Animation) {
        mAnimOut = animation
    }

    override fun setFragmentView(view: View) {
        mFragmentView = view
    }

    protected fun showViewById(id: Int, anim: Boolean) {
        // Returns silently when no container was set or the id is not found under it.
        val view = mFragmentView?.findViewById<View>(id) ?: return
        view.visibility = View.VISIBLE
        if (anim) mAnimIn?.let { view.startAnimation(it) }
    }

    protected fun dismissViewById(id: Int, anim: Boolean) {
        val view = mFragmentView?.findViewById<View>(id) ?: return
        if (anim) mAnimOut?.let { view.startAnimation(it) }
        view.visibility = View.GONE
    }
}
