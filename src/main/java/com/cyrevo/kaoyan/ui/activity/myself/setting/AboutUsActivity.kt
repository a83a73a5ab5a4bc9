/*
 * Shows the About Us page as HTML in an AgentWeb view. The page is placed in the layout's
 * container. loadData requests the content for the current user, and the observer loads each
 * successful result into that WebView. mAgentWeb must already be built when a Success arrives,
 * because the observer reads that lateinit field. The lifecycle overrides call
 * performance-monitoring hooks around the base behaviour.
 */
package com.cyrevo.kaoyan.ui.activity.myself.setting

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.cyrevo.kaoyan.R
import com.cyrevo.kaoyan.common.base.activity.PageTitleActivity
import com.cyrevo.kaoyan.common.data.local.model.AboutResponse
import com.cyrevo.kaoyan.common.data.repository.CommonViewModel
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.cyrevo.kaoyan.databinding.ActivityAboutUsBinding
import com.cyrevo.kaoyan.spf.UserSPF
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutUsActivity : PageTitleActivity<ActivityAboutUsBinding>() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Provided by Koin's viewModel delegate and created on its first use in loadData.
     */
    private val mViewModel by viewModel<CommonViewModel>()

    private lateinit var mAgentWeb: AgentWeb

    override fun setNarBar(navBarView: NavBarView) {
        navBarView.setBackgroundResource(R.color.wd_color_theme)
        navBarView.isLight = true
        navBarView.title = "关于我们"
        navBarView.setLeftInvoke {
            finish()
        }
    }


    /**
     * Only styles the bars when enable is true. The status bar gets the theme colour on Android 6
     * and later, or black below that, always with light icons and a black navigation bar.
     */
    override fun setStatusBarStyle(enable: Boolean, isDarkFont: Boolean) {
        if (enable) {
            val builder = ImmersionBar.with(this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.statusBarColor(R.color.wd_color_theme)
            } else {
                builder.statusBarColor(android.R.color.black)
            }
            builder.navigationBarColor(android.R.color.black)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(true)
                .init()
        }
    }

    override fun initContentView(): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Fills the container with a MATCH_PARENT (-1) WebView, with no progress indicator and the
        // library's strict security check. The client override only calls the default.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mContentBinding.container, FrameLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebViewClient(object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                }
            })
            .createAgentWeb()
            .get()

        mAgentWeb.webCreator.webView.overScrollMode = View.OVER_SCROLL_NEVER

        // 0 is a fully transparent colour, so the parent shows no background behind the page.
        mAgentWeb.webCreator.webParentLayout.setBackgroundColor(0)

    }


    /**
     * The request is sent before observing. LiveData delivers its latest value to a new active
     * observer, so a result that has already arrived is still shown.
     */
    override fun loadData() {
        super.loadData()

        mViewModel.getAbout(UserSPF.getInstance().userId)

        startObserve()
    }

    private fun startObserve() {
        mViewModel.aboutLiveData.observe(
            this,
            Observer<State<AboutResponse>> { state ->
                if (state is State.Loading) {
                    printLog("关于我们", "请求开始")
                } else if (state is State.Success) {
                    // A Success with null data does nothing. With a null base URL, relative links
                    // in the HTML have no site to resolve against.
                    state.data?.let {
                        printLog("关于我们", it.data)
                        val webView = mAgentWeb.webCreator.webView
                        webView.loadDataWithBaseURL(null, it.data, "text/html", "utf-8", null)
                    }
                } else if (state is State.Error) {
                    printLog("关于我们", "请求错误:" + state.message)
                    toast(state.message)
                }
            })
    }

    /**
     * Tracing starts before super.onCreate, so the base class's setup falls inside the measured
     * creation.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Start and stop are reported to the application-wide state monitor before the base call.
     */
    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
