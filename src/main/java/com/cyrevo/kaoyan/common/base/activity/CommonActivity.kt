/*
 * Fixes the creation order for the app's activities and tracks whether the UI is in the
 * foreground. onCreate first lets onCreateFinish stop setup. Otherwise it sets the content view,
 * styles the status bar, then calls initUiAndListener, loadData and loadSavedInstanceState in that
 * order. Toasts show only while the activity is resumed.
 */
package com.cyrevo.kaoyan.common.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.cyrevo.kaoyan.common.base.state.BarCallback
import timber.log.Timber

abstract class CommonActivity : AppCompatActivity(), BarCallback {

    /**
     * True only between onResume and onPause; both toast methods check it.
     */
    protected var isUiVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onCreateFinish()) {
            // do nothing
        } else {
            val time = System.currentTimeMillis()
            setContentView(getContentView())
            setStatusBarStyle(isStatusBarEnabled(), isDarkFont())
            // Logs the milliseconds spent building the view and styling the bars.
            Timber.d("layout: ${System.currentTimeMillis() - time}")

            // calling initUI
            initUiAndListener(intent.extras)

            // retrieve data
            loadData()

            // calling loadSavedInstanceState while not finishing
            loadSavedInstanceState(savedInstanceState)
        }
    }

    override fun onPause() {
        super.onPause()
        isUiVisible = false
    }

    override fun onResume() {
        super.onResume()
        isUiVisible = true
    }

    /**
     * 创建前的预备操作
     * 需要在 initContentView() 执行之前调用
     * @return 返回是否成功拦截创建，为 true 将不执行 initContentView() 方法
     */
    open fun onCreateFinish(): Boolean = false


    // 获取根视图
    abstract fun getContentView(): View

    // init views and something
    abstract fun initUiAndListener(bundle: Bundle?)

    abstract fun loadSavedInstanceState(bundle: Bundle?)

    // retrieve data started
    abstract fun loadData()

    /**
     * Drops the message if text is null or the activity is not resumed.
     */
    fun toast(text: String?) {
        if (isUiVisible && text != null) {
            ToastUtils.showShort(text)
        }
    }

    fun toast(resId: Int) {
        if (isUiVisible) {
            ToastUtils.showShort(resId)
        }
    }

}
