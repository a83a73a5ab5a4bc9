/*
 * Runs a fixed setup order for fragments. onCreateView takes the view from getContentView.
 * onViewCreated passes any arguments to getBundle, then calls initInstanceState and
 * initUiAndListener. onResume calls loadData once per view, and only when the fragment is not
 * hidden. The isUiVisible flag links onResume, onDestroyView and both toast methods: it turns true
 * on the first qualifying resume and is reset when the view is destroyed. Lifecycle callbacks are
 * wrapped in NBS tracing and session begin/end calls.
 */
package com.cyrevo.kaoyan.common.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ToastUtils
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.cyrevo.kaoyan.common.base.state.BarCallback

import timber.log.Timber

abstract class CommonFragment : Fragment(), BarCallback {

    protected var isUiVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        Timber.d("===>> onCreate")
        NBSFragmentSession.fragmentOnCreateEnd("" + javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin("" + javaClass.name, "com.cyrevo.kaoyan.common.base.fragment.CommonFragment", container)
        // The NBS begin and end calls wrap this call so view creation is measured between them.
        var view: View = getContentView()
        NBSFragmentSession.fragmentOnCreateViewEnd("" + javaClass.name, "com.cyrevo.kaoyan.common.base.fragment.CommonFragment")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("===>> onViewCreated")
        // getBundle is skipped entirely when no arguments were set.
        arguments?.let {
            getBundle(it)
        }
        // Subclass setup runs in this order, so initUiAndListener can rely on state restored in
        // initInstanceState.
        initInstanceState(savedInstanceState)
        initUiAndListener()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin("" + javaClass.name, "com.cyrevo.kaoyan.common.base.fragment.CommonFragment")
        // The status bar style is reapplied on every resume, not just the first.
        setStatusBarStyle(isStatusBarEnabled(), isDarkFont())
        super.onResume()
        Timber.d("===>> onResume")
        // A fragment resumed while hidden skips loading; loadData runs on a later resume where
        // isHidden is false.
        if (!isUiVisible && !isHidden) {
            Timber.d("UI 首次初始化")
            loadData()
            isUiVisible = true
        }
        NBSFragmentSession.fragmentSessionResumeEnd("" + javaClass.name, "com.cyrevo.kaoyan.common.base.fragment.CommonFragment")
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, isVisible)
        super.onPause()
        Timber.d("===>> onPause")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so that a view recreated from the back stack triggers loadData again on its next
        // resume.
        isUiVisible = false
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("===>> onDestroy")
    }

    /**
     * 获取内容视图，即页面要展示的主要内容
     */
    abstract fun getContentView(): View

    /**
     * 界面可见时弹出提示
     */
    fun toast(text: String?) {
        // Toasts are dropped before the first qualifying resume and after the view is destroyed;
        // null text is ignored.
        if (isUiVisible && null != text) {
            ToastUtils.showShort(text)
        }
    }

    fun toast(@StringRes resId: Int) {
        // Same visibility gate as the text version, with the message taken from a string resource.
        if (isUiVisible) {
            ToastUtils.showShort(resId)
        }
    }

    abstract fun getBundle(bundle: Bundle)

    /**
     * 在调用[.initUiAndListener]之前被调用
     */
    abstract fun initInstanceState(savedInstanceState: Bundle?)

    /**
     * 初始化View控件和设置事件监听
     */
    abstract fun initUiAndListener()

    /**
     * 加载页面数据
     * 该方法会在[.onResume]中界面首次可见时被调用
     */
    abstract fun loadData()

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted("" + javaClass.name, "com.cyrevo.kaoyan.common.base.fragment.CommonFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd("" + javaClass.name, "com.cyrevo.kaoyan.common.base.fragment.CommonFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, "" + javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
}
