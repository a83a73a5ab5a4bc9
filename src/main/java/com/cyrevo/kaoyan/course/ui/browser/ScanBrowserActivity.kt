/*
 * Hosts the class check-in web page. initUiAndListener turns the m-fields into query parameters on
 * a fixed page address, loads it through AgentWeb and registers this activity as the page's
 * "android" object, whose onFinish closes the screen with RESULT_OK. The device key goes to
 * AgentWeb first and reaches the activity only when AgentWeb does not consume it, and the
 * activity's pause, resume and destroy steps are passed on to the web view before the activity's
 * own.
 */
package com.cyrevo.kaoyan.course.ui.browser

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import com.just.agentweb.AgentWeb
import com.cyrevo.kaoyan.common.base.activity.PageTitleActivity
import com.cyrevo.kaoyan.common.databinding.ActivityBrowserBinding
import com.cyrevo.kaoyan.common.libraries.extensions.getColorValue
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.net.Backend
import com.xiaojinzi.component.Component

/**
 * 扫码签到页: opens the check-in page for the scanned class with the student's own schedule and
 * class; the page calls android.onFinish() when the check-in is done.
 */
class ScanBrowserActivity : PageTitleActivity<ActivityBrowserBinding>() {

    /**
     * These fields are read only once, when initUiAndListener builds the URL, so they must be set
     * before it runs; later changes never reach the loaded page.
     */
    var mType: Int = 0
    var mScheduleId: String? = null
    var mPreScheduleId: String? = null
    var mClassesName: String? = null
    var mSchoolName: String? = null
    var mAccountId: Int = 0
    var mClassesId: String? = null
    var mPreClassesId: String? = null

    private lateinit var mAgentWeb: AgentWeb

    override fun setNarBar(navBarView: NavBarView) {
        Component.inject(this)
        // back() returning false means there was no page history to go back to, so the tap closes
        // the activity instead.
        navBarView.setLeftInvoke {
            if (!mAgentWeb.back()) finish()
        }
        navBarView.title = getString(R.string.course_sign_in)
    }

    override fun initContentView(): ActivityBrowserBinding = ActivityBrowserBinding.inflate(layoutInflater)

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // type and accountId are always sent (0 when unset), and each nullable value is left out
        // when null, so with only mScheduleId set the query holds type, accountId and scheduleId.
        val url = Uri.parse(SIGN_URL).buildUpon().apply {
            appendQueryParameter("type", mType.toString())
            appendQueryParameter("accountId", mAccountId.toString())
            mScheduleId?.let { appendQueryParameter("scheduleId", it) }
            mPreScheduleId?.let { appendQueryParameter("preScheduleId", it) }
            mClassesId?.let { appendQueryParameter("classesId", it) }
            mPreClassesId?.let { appendQueryParameter("preClassesId", it) }
            mSchoolName?.let { appendQueryParameter("schoolName", it) }
            mClassesName?.let { appendQueryParameter("classesName", it) }
        }.build().toString()
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mContentBinding.container, FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(getColorValue(this, R.color.wd_color_theme))
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()
            .go(Backend.url(url))
        mAgentWeb.jsInterfaceHolder.addJavaObject("android", this)
    }

    @JavascriptInterface
    fun onFinish() {
        setResult(Activity.RESULT_OK)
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

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (mAgentWeb.handleKeyEvent(keyCode, event)) return true
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        private const val SIGN_URL = "https://h5.example/course/scan/sign"
    }
}
