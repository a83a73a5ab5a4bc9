/*
 * Holds a typed ViewBinding for subclasses: getContentView inflates it through initContentView,
 * and onDestroyView clears it, so mContentBinding is only usable between those two points.
 */
package com.cyrevo.kaoyan.common.base.fragment

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import timber.log.Timber

/**
 * <pre>
 *     desc   : 加载指定[ViewBinding]的Fragment基类
 * </pre>
 */
abstract class BaseFragment<T : ViewBinding> : CommonFragment() {

    /**
     * [ViewBinding]
     */
    protected var viewBinding: T? = null

    /**
     * The binding is stored before its root is returned because mContentBinding reads viewBinding.
     */
    override fun getContentView(): View {
        this.viewBinding = initContentView()
        return mContentBinding.root
    }

    override fun getBundle(bundle: Bundle) {}

    abstract fun initContentView(): T

    /**
     * 在调用[.initUiAndListener]之前被调用
     * 如果需要对[.viewBinding]做额外处理的重写这个的方法
     */
    override fun initInstanceState(savedInstanceState: Bundle?) {}

    override fun loadData() {}

    override fun setStatusBarStyle(enabled: Boolean, isDarkFont: Boolean) {}

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to the destroyed view hierarchy.
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * Throws NullPointerException if read before getContentView or after onDestroyView.
     */
    protected val mContentBinding: T
        get() = viewBinding!!

    protected fun printLog(event: String, log: String) {
        Timber.d("------->>>[" + event + "] " + log)
    }

}
