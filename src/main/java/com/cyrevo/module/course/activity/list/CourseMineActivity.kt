/*
 * Shows the user's courses in two swipeable pages, online first and offline second, under a
 * navigation bar whose back action closes the screen. Tab labels and page fragments are built in
 * the same order, so a tab index and a page index name the same page. Picking a tab jumps the
 * pager to that page without animation, and selecting a page moves the tab highlight back. System
 * bar colours depend on the API level. Each lifecycle override wraps its super call in NBS
 * instrumentation calls, with the begin call before super and the end call after it.
 */
package com.cyrevo.module.course.activity.list

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.cyrevo.kaoyan.R
import com.cyrevo.kaoyan.common.base.activity.CommonActivity
import com.cyrevo.kaoyan.common.base.fragment.PageListFragment
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.cyrevo.kaoyan.course.ui.mine.CourseOfflineFragment
import com.cyrevo.kaoyan.widget.tab.CommonTabLayout
import com.cyrevo.kaoyan.widget.tab.SlidingTabLayout

class CourseMineActivity : CommonActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * The three lateinit views are bound only in initUiAndListener, and touching them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mCommonTabLayout: CommonTabLayout

    private lateinit var mNavBarView: NavBarView

    private lateinit var mViewPager: ViewPager2

    override fun setStatusBarStyle(mDefStyle: Boolean, isDarkFont: Boolean) {
        val immersionBar = ImmersionBar.with(this)
        // On API 23 and up both bars are white and their icons follow isDarkFont. Below that the
        // bars are black, but the same font flags are still passed.
        if (Build.VERSION.SDK_INT >= 23) {
            immersionBar.fitsSystemWindows(true)
            immersionBar.statusBarColor(R.color.wd_color_FFFFFF)
            immersionBar.statusBarDarkFont(isDarkFont)
            immersionBar.navigationBarColor(R.color.wd_color_FFFFFF)
            immersionBar.navigationBarDarkIcon(isDarkFont)
        } else {
            immersionBar.fitsSystemWindows(true)
            immersionBar.statusBarColor(android.R.color.black)
            immersionBar.statusBarDarkFont(isDarkFont)
            immersionBar.navigationBarColor(android.R.color.black)
            immersionBar.navigationBarDarkIcon(isDarkFont)
        }
        // None of the settings above take effect until init() applies them.
        immersionBar.init()
    }

    override fun getContentView(): View {
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // applied at this point.
        return LayoutInflater.from(this).inflate(R.layout.activity_course_mine, null)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {

        // The !! makes a missing id in activity_course_mine fail here with an exception instead of
        // later.
        mCommonTabLayout = findViewById<CommonTabLayout>(R.id.tab_common)!!
        mNavBarView = findViewById<NavBarView>(R.id.navBar)!!
        mViewPager = findViewById<ViewPager2>(R.id.view_pager)!!

        mNavBarView.title = "我的课程"
        mNavBarView.setLeftInvoke { finish() }

        // 初始化TabLayout
        val mCommonDatas = mutableListOf("线上课程", "线下课程")

        // The label order must match pageFragmentList below: index 0 is online and index 1 is
        // offline.
        mCommonTabLayout.setTabData(mCommonDatas.toMutableList())

        // Passing false skips the smooth scroll, so choosing tab 1 from tab 0 jumps straight to
        // page 1.
        mCommonTabLayout.setTabChooseListener { position ->
            mViewPager.setCurrentItem(position, false)
        }

        // 初始化ViewPager
        val pageFragmentList = mutableListOf<PageListFragment<*>>()
        pageFragmentList.add(CourseOnlineFragment.newInstance())
        pageFragmentList.add(CourseOfflineFragment.newInstance())

        // ViewPager2 keeps its pages in an internal RecyclerView as child 0. Turning off that
        // view's overscroll removes the edge glow when swiping past the first or last page.
        mViewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

        // The state adapter gets the activity as its host and the fragment list in tab order.
        mViewPager.adapter = SlidingTabLayout.TabViewPageStateAdapter(this, pageFragmentList)
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this)
                super.onPageSelected(position)
                // This keeps the tab highlight in step when the user swipes instead of tapping.
                // Together with the tab listener above, it syncs tabs and pages in both
                // directions.
                mCommonTabLayout.currentTab = position
                NBSActionInstrumentation.onPageSelectedExit()
            }
        })
    }


    override fun isDarkFont(): Boolean {
        return true
    }


    /**
     * Nothing is loaded here, because the online page fragment requests its own list.
     */
    override fun loadData() {

    }

    override fun loadSavedInstanceState(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the base activity's setup falls inside it, and
        // the create end marker is recorded afterwards.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * Only a stop event is reported, before super.onStop, and no end marker follows.
     */
    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

}
