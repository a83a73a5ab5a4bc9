/*
 * Shows a URL in an AgentWeb view under a themed nav bar whose title comes from mTitle.
 * initUiAndListener builds the AgentWeb instance, starts loading mUrl and then tunes the created
 * WebView. Pause, resume and destroy events are forwarded to the web view before the superclass
 * handles them. The back key and the nav bar's left button first try web history and only then
 * close the activity.
 */
package com.cyrevo.kaoyan.common.ui.browser

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.cyrevo.kaoyan.common.R
import com.cyrevo.kaoyan.common.base.activity.PageTitleActivity
import com.cyrevo.kaoyan.common.databinding.ActivityBrowserBinding
import com.cyrevo.kaoyan.common.databinding.LayoutPageErrorBinding
import com.cyrevo.kaoyan.common.libraries.extensions.getColorValue
import com.cyrevo.kaoyan.common.libraries.utils.AntiShakeUtils
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.xiaojinzi.component.Component
import timber.log.Timber

/**
 * 通用web页
 */
class BrowserActivity : PageTitleActivity<ActivityBrowserBinding>() {

    var mUrl: String? = null

    var mTitle: String? = null

    override fun setNarBar(navBarView: NavBarView) {
        // Injection runs before mTitle is read at the end of this block, so whatever it supplies
        // shows up as the title.
        Component.inject(this)
        navBarView.run {
            setBackgroundResource(R.color.wd_color_theme)

            isLight = true
            setLeftInvoke {
                // back() reports whether the page could go back; only when it could not does the
                // activity finish.
                if (!mAgentWeb.back()) {
                    finish()//退出
                }
            }
            title = mTitle
        }
    }


    override fun setStatusBarStyle(enabled: Boolean, isDarkFont: Boolean) {
        if (enabled) {
            ImmersionBar.with(this)
                    .apply {
                        // On API 23 and above the status bar takes the theme colour with a white
                        // navigation bar; older versions get black for both. Dark font and icons
                        // are off in every case.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            statusBarColor(R.color.wd_color_theme)
                            navigationBarColor(android.R.color.white)
                        } else {
                            statusBarColor(android.R.color.black)
                            navigationBarColor(android.R.color.black)
                        }
                    }
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(false)
                    .fitsSystemWindows(true)
                    .init()
        }
    }

    /**
     * Assigned only in initUiAndListener; the lifecycle overrides, the key handler and the nav bar
     * button all depend on that having run first.
     */
    private lateinit var mAgentWeb: AgentWeb

    override fun initContentView(): ActivityBrowserBinding = ActivityBrowserBinding.inflate(layoutInflater)


    override fun initUiAndListener(savedInstanceState: Bundle?) {
        Timber.d("标题: $mTitle 网页地址:$mUrl")

        //基本配置
        val builder = AgentWeb.with(this)
                .setAgentWebParent(mContentBinding.container, FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getColorValue(this, R.color.wd_color_theme))
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)

        // Inflated without a parent and handed to AgentWeb as the main-frame error view. Its
        // reload button ignores clicks within 800 ms of the previous one.
        val errorViewBinding = LayoutPageErrorBinding.inflate(layoutInflater, null, false)
        errorViewBinding.btnReload.setOnClickListener {
            if (!AntiShakeUtils.isInvalidClick(it, 800)) {
                (it as AppCompatButton).run {
                    mAgentWeb.urlLoader.reload()
                }

            }
        }
        // go(mUrl) starts loading immediately, so the WebView settings below are applied after the
        // load has begun.
        val builds =
                builder.setMainFrameErrorView(errorViewBinding.root)
                        .createAgentWeb()
                        .ready()
                        .go(mUrl)
        mAgentWeb = builds
        mAgentWeb.webCreator.webView.overScrollMode = View.OVER_SCROLL_NEVER
        val webSettings = mAgentWeb.webCreator.webView.settings
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // 0 is fully transparent ARGB, so the container background shows through behind the page.
        mAgentWeb.webCreator.webParentLayout.setBackgroundColor(0)
    }

    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()

    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()

    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // AgentWeb consumes the key when it can handle it, for example back with history.
        // Otherwise the default activity handling applies.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }



}
