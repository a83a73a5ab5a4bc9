/*
 * Gives activities a typed view binding on top of CommonActivity's creation sequence.
 * CommonActivity.onCreate calls getContentView, which builds the binding through initContentView
 * and stores it before initUiAndListener runs. The other hooks do nothing by default, and the
 * status bar is styled with ImmersionBar.
 */
package com.cyrevo.kaoyan.common.base.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import timber.log.Timber

abstract class BaseActivity<T : ViewBinding> : CommonActivity() {

    /**
     * Throws if read before getContentView has run, including when onCreateFinish returned true
     * and setup was skipped.
     */
    lateinit var mContentBinding: T
        protected set

    override fun getContentView(): View {
        mContentBinding = initContentView()
        return mContentBinding.root
    }

    // 初始化根视图
    abstract fun initContentView(): T

    override fun loadSavedInstanceState(bundle: Bundle?) {
        // do nothing
    }

    override fun loadData() {
        // do nothing
    }

    override fun setStatusBarStyle(enabled: Boolean, isDarkFont: Boolean) {
        if (enabled) {
            // API 23 is the level that supports dark status-bar icons. Below it the bars are black
            // instead of white, and with enabled false nothing changes.
            if (Build.VERSION.SDK_INT >= 23) {
                ImmersionBar.with(this)
                    .statusBarColor(android.R.color.white)
                    .navigationBarColor(android.R.color.white)
                    .statusBarDarkFont(isDarkFont)
                    .navigationBarDarkIcon(isDarkFont)
                    .fitsSystemWindows(true)
                    .init()
            } else {
                ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(android.R.color.black)
                    .statusBarDarkFont(isDarkFont)
                    .navigationBarColor(android.R.color.black)
                    .navigationBarDarkIcon(isDarkFont)
                    .init()
            }
        }
    }

    protected fun printLog(event: String, log: String) {
        Timber.d("------->>>[$event] $log")
    }

}
