/*
 * Full-screen activity that plays a page in a black-backed AgentWeb WebView, loading the URL
 * passed in the "url" intent extra. initUiAndListener builds the AgentWeb instance, styles the
 * WebView and registers this activity as the page's "android" JavaScript object. That bridge lets
 * page script call onFinish to close the screen. The pause, resume and destroy callbacks and key
 * presses are passed to that same AgentWeb instance, so it must be created before any of them run.
 */
package com.cyrevo.kaoyan.course.ui.browser

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.cyrevo.kaoyan.common.R
import com.cyrevo.kaoyan.common.base.activity.BaseActivity
import com.cyrevo.kaoyan.common.databinding.ActivityBrowserBinding
import com.cyrevo.kaoyan.common.databinding.LayoutPageErrorBinding
import com.cyrevo.kaoyan.common.libraries.extensions.getColorValue
import com.cyrevo.kaoyan.common.libraries.utils.AntiShakeUtils
import me.jessyan.autosize.internal.CancelAdapt

class CCPlayerActivity : BaseActivity<ActivityBrowserBinding>(), CancelAdapt {

    /**
     * Falls back to an empty string when the intent has no "url" extra.
     */
    private var mUrl: String = ""

    /**
     * Assigned only in initUiAndListener; the lifecycle and key overrides read it and would throw
     * if it were never assigned.
     */
    private lateinit var mAgentWeb: AgentWeb

    /**
     * Styles nothing when disabled, and ignores isDarkFont, always using black bars with light
     * icons.
     */
    override fun setStatusBarStyle(enabled: Boolean, isDarkFont: Boolean) {
        if (enabled) {
            ImmersionBar.with(this).apply {
                statusBarColor(android.R.color.black)
                navigationBarColor(android.R.color.black)
                statusBarDarkFont(false)
                navigationBarDarkIcon(false)
                transparentBar()
                init()
            }
        }
    }

    override fun initContentView(): ActivityBrowserBinding =
        ActivityBrowserBinding.inflate(layoutInflater)

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Hides both system bars so the player uses the whole screen.
        BarUtils.setNavBarVisibility(this, false)
        BarUtils.setStatusBarVisibility(this, false)
        mUrl = intent.getStringExtra("url") ?: ""
        LogUtils.eTag("CC", "CC点播地址为:${mUrl}")
        mContentBinding.root.setBackgroundColor(Color.BLACK);
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mContentBinding.container, FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(getColorValue(R.color.wd_color_theme))
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setMainFrameErrorView(LayoutPageErrorBinding.inflate(layoutInflater, null, false).run {
                // Debounced reload of the current page
                btnReload.setOnClickListener {
                    // Clicks within 800 ms of the previous one are ignored.
                    if (!AntiShakeUtils.isInvalidClick(it, 800L)) {
                        it as AppCompatButton
                        // mAgentWeb is assigned once the builder chain returns, before this error
                        // view can be clicked.
                        mAgentWeb.urlLoader.reload()
                    }
                }
                root
            }).createAgentWeb()
            .ready()
            .go(mUrl)
        mAgentWeb.webCreator.webView.run {
            setBackgroundColor(Color.BLACK)
            overScrollMode = View.OVER_SCROLL_NEVER
            // Wide viewport plus overview mode scales the page to fit the screen width.
            val settings = mAgentWeb.webCreator.webView.getSettings()
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
        }
        mAgentWeb.webCreator.webParentLayout.setBackgroundColor(Color.BLACK)
        mAgentWeb.jsInterfaceHolder.apply {
            // Exposes this activity to page script as "android"; only @JavascriptInterface methods
            // such as onFinish are callable from it.
            addJavaObject("android", this@CCPlayerActivity)
        }
    }

    @JavascriptInterface
    fun onFinish() {
        // Called from page script through the "android" bridge to close the player.
        printLog("web", "exitWebView")
        finish()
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

    /**
     * AgentWeb gets the key first; if it consumes it, the default handling is skipped.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
