/*
 * Shows a student card screen: a header view with the student's details above a list of purchased
 * products, both filled from CourseViewModel's studentCardLiveData. PageListActivity drives the
 * screen; this class supplies the header, adapter and divider, and answers requestData by asking
 * the ViewModel to load. When the observer gets Success, the same data fills the header and
 * replaces the adapter's list. mStudentCardView is lateinit and is assigned only in
 * getListHeaderView, so a Success must not arrive before the base class has asked for the header.
 * The lifecycle overrides wrap each super call in NBS tracing hooks.
 */
package com.cyrevo.kaoyan.course.ui.student

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.cyrevo.kaoyan.common.base.activity.PageListActivity
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.common.libraries.extensions.getColorValue
import com.cyrevo.kaoyan.common.libraries.extensions.getDp
import com.cyrevo.kaoyan.common.utils.decoration.HorizontalDividerItemDecoration
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.data.local.card.StudentProductListResponse
import com.cyrevo.kaoyan.course.viewmodel.CourseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class StudentCardActivity : PageListActivity<StudentProductListResponse>() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Resolved lazily through Koin and scoped to this activity, so it is kept across configuration
     * changes.
     */
    private val mViewModel by viewModel<CourseViewModel>()
    private lateinit var mStudentCardView: StudentCardView

    /**
     * Dark status-bar text only up to API 23: API 23 gives true, API 24 gives false.
     */
    override fun isDarkFont(): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M

    override fun setNarBar(navBarView: NavBarView) {
        navBarView.setBackgroundColor(getColorValue(R.color.wd_color_666666))
        navBarView.title = getString(R.string.course_student_card)
        navBarView.isLight = true
        navBarView.setLeftInvoke {
            finish()
        }
    }

    /**
     * Does nothing when disabled. On API 23 and up the status bar matches the grey nav bar and the
     * navigation bar is white with dark icons; below that both bars are black.
     */
    override fun setStatusBarStyle(enabled: Boolean, isDarkFont: Boolean) {
        if (enabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ImmersionBar.with(this)
                    .statusBarColor(R.color.wd_color_666666)
                    .navigationBarColor(R.color.wd_color_FFFFFF)
                    .statusBarDarkFont(isDarkFont)
                    .navigationBarDarkIcon(true)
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

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        super.initUiAndListener(savedInstanceState)
        // The LiveData observer is tied to this activity's lifecycle, so it delivers only while
        // the activity is at least started and is removed on destroy.
        startObserver()
    }

    /**
     * Pull-to-refresh and paging are both off, so the whole product list arrives in one response.
     */
    override fun openRefresh(): Boolean = false

    override fun openLoadMore(): Boolean = false

    override fun getListAdapter(): BaseQuickAdapter<StudentProductListResponse, BaseViewHolder> = StudentProductAdapter()

    /**
     * Colour 0 makes the dividers transparent, so they act as 20dp gaps between cards, with one
     * after the last item too.
     */
    override fun getListItemDecoration(): RecyclerView.ItemDecoration? = HorizontalDividerItemDecoration.Companion.Builder(this)
        .color(0)
        .showLastDivider()
        .size(getDp(20))
        .build()

    /**
     * The instance created here is the one the observer later fills with student info.
     */
    override fun getListHeaderView(): View {
        mStudentCardView = StudentCardView(this)
        return mStudentCardView
    }

    /**
     * Returns nothing; the result comes back as states through studentCardLiveData.
     */
    override fun requestData() {
        mViewModel.loadStudentCard()
    }

    private fun startObserver() {
        mViewModel.studentCardLiveData.observe(this) {
            // Any State subtype other than Loading, Success and Error is ignored.
            when (it) {
                is State.Loading -> handleRequestLoading()
                is State.Success -> it.data?.run {
                    printLog("collection", "Success")
                    mStudentCardView.setStudentInfo(this)
                    // toMutableList makes a new list for the adapter; a null productList passes
                    // null to setNewInstance.
                    mAdapter.setNewInstance(this.productList?.toMutableList())
                }
                is State.Error -> {
                    // Puts the list into its failure state, then shows the error message as a
                    // toast.
                    handleRequestFail()
                    toast(it.message)
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so the base class setup, including the first data
        // request, falls inside the trace.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Like the lifecycle overrides below, this reports to the NBS agent and then defers to super,
     * keeping the default behaviour.
     */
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

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
