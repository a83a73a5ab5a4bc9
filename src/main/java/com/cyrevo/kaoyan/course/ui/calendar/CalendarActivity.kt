/*
 * Shows a month calendar with course days marked, and lists the courses for whichever day is
 * selected. Every selection, month switch or refresh turns year, month and day into normalized
 * date strings and asks CourseViewModel for data. The two LiveData streams feed back into the
 * calendar markers and the course adapter. Scanning a code from a course row runs from a camera
 * permission request, through the scan launcher, to a routed scan page. The row's item is held in
 * mCourseCalendarResponse between the click and the scan result.
 */
package com.cyrevo.kaoyan.course.ui.calendar

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.haibin.calendarview.CalendarView
import com.squareup.moshi.Moshi
import com.cyrevo.kaoyan.common.base.activity.PageTitleActivity
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.common.databinding.LayoutPageErrorBinding
import com.cyrevo.kaoyan.common.databinding.LayoutPageLoadingBinding
import com.cyrevo.kaoyan.common.libraries.extensions.dp
import com.cyrevo.kaoyan.common.libraries.utils.AntiShakeUtils
import com.cyrevo.kaoyan.common.utils.decoration.HorizontalDividerItemDecoration
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.cyrevo.kaoyan.component.AccountService
import com.cyrevo.kaoyan.component.CourseRouter
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse
import com.cyrevo.kaoyan.course.data.local.scan.ScanResultJsonAdapter
import com.cyrevo.kaoyan.course.databinding.CourseActivityCalendarBinding
import com.cyrevo.kaoyan.course.ui.calendar.adapter.CalendarCourseAdapter
import com.cyrevo.kaoyan.course.ui.calendar.view.CalendarEmptyView
import com.cyrevo.kaoyan.course.ui.listener.OnCourseClickListener
import com.cyrevo.kaoyan.course.viewmodel.CourseViewModel
import com.cyrevo.kaoyan.feature.zxing.ScanCustomActivityResultContract
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.HashMap

class CalendarActivity : PageTitleActivity<CourseActivityCalendarBinding>(),
    CalendarView.OnCalendarSelectListener {

    private val mMoshi: Moshi by inject()
    private val mViewModel by viewModel<CourseViewModel>()

    /**
     * Inflated once and reused as the adapter's empty view whenever the course request is loading.
     */
    private val mLoadingBinding by lazy {
        LayoutPageLoadingBinding.inflate(layoutInflater)
    }

    /**
     * Error page used as the adapter's empty view; its reload button re-requests courses for the
     * day currently selected in the calendar.
     */
    private val mErrorBinding by lazy {
        LayoutPageErrorBinding.inflate(layoutInflater).apply {
            btnReload.setOnClickListener {
                // ignore repeated clicks within 800 ms
                if (!AntiShakeUtils.isInvalidClick(it, 800L)) {
                    mContentBinding.calendarView.run {
                        requestCourseDataForDate(
                            selectedCalendar.year,
                            selectedCalendar.month,
                            selectedCalendar.day
                        )
                    }
                }
            }
        }
    }

    /**
     * Shown instead of the list when the selected day has no courses.
     */
    private val mCalendarEmptyView by lazy {
        CalendarEmptyView(this)
    }

    var mAccountService: AccountService? = null

    var mDate: String? = null

    var mUserId: Int = 0

    /**
     * The course row whose scan is in progress. It is set by startScan before the camera is
     * requested and read when the scan result arrives, so a result with no stored row does
     * nothing.
     */
    private var mCourseCalendarResponse: CourseCalendarResponse? = null

    private lateinit var mCalendarCourseAdapter: CalendarCourseAdapter

    /**
     * Registered in initUiAndListener; it must exist before requestCamera's grant callback
     * launches it.
     */
    private lateinit var mStartScanLaunch: ActivityResultLauncher<Int?>

    override fun initContentView(): CourseActivityCalendarBinding {
        return CourseActivityCalendarBinding.inflate(layoutInflater)
    }

    override fun setNarBar(navBarView: NavBarView) {
        Component.inject(this)
        navBarView.setLeftInvoke {
            finish()
        }
        navBarView.title = this.getString(R.string.course_calendar)
    }

    /**
     * Wires the calendar first: scroll target, month listener, then the header plus today's course
     * request. After that it builds the adapter that reacts to row actions, and registers the scan
     * result handler.
     */
    override fun initUiAndListener(savedInstanceState: Bundle?) {
        mContentBinding.calendarView.run {
            setOnCalendarSelectListener(this@CalendarActivity)
            // Jumps to mDate if it parses, otherwise to today.
            calendarScroll()
            // Month callbacks carry no day, so only the header changes and that month's marked
            // dates are fetched; the course list is left to onCalendarSelect.
            setOnMonthChangeListener { year, month ->
                displayMonthText(year, month)
                requestCalendarDataForMonth(year, month)
            }
            // Passing the day also triggers the course request for today.
            displayMonthText(curYear, curMonth, curDay)
        }

        mCalendarCourseAdapter = CalendarCourseAdapter(object : OnCourseClickListener {
            override fun showToast(resId: Int) {
                toast(resId)
            }

            override fun startScan(item: CourseCalendarResponse) {
                mCourseCalendarResponse = item
                requestCamera()
            }

            override fun refreshData() {
                mContentBinding.calendarView.run {
                    requestCourseDataForDate(
                        selectedCalendar.year,
                        selectedCalendar.month,
                        selectedCalendar.day
                    )
                }
            }

        })

        mContentBinding.rvCourse.run {
            adapter = mCalendarCourseAdapter
            setHasFixedSize(false)
            addItemDecoration(
                HorizontalDividerItemDecoration.Companion.Builder(this@CalendarActivity)
                    .colorRes(R.color.wd_color_F6F6FA)
                    .showFirstDivider()
                    .showLastDivider()
                    .size(8.dp)
                    .build()
            )
        }
        // Parses the scanned text as JSON and pairs it with the stored row. The row supplies
        // scheduleId and classesId, and the scan supplies id and classesId as the "pre" values. On
        // routing success the selected day is reloaded. Any exception, such as malformed JSON,
        // only shows a toast.
        mStartScanLaunch = registerForActivityResult(ScanCustomActivityResultContract()) {
            it?.run {
                try {
                    val scanResultJsonAdapter = ScanResultJsonAdapter(moshi = mMoshi)
                    val fromJson = scanResultJsonAdapter.fromJson(this)
                    fromJson?.run {
                        mCourseCalendarResponse?.run {
                            Router.withApi(CourseRouter::class.java)
                                .toScanBrowser(
                                    context = this@CalendarActivity,
                                    type = 1,
                                    accountId = mUserId,
                                    scheduleId = scheduleId,
                                    preScheduleId = fromJson.id,
                                    classesId = classesId,
                                    preClassesId = fromJson.classesId,
                                    callback = object : CallbackAdapter() {
                                        override fun onSuccess(result: RouterResult) {
                                            mContentBinding.calendarView.run {
                                                requestCourseDataForDate(
                                                    selectedCalendar.year,
                                                    selectedCalendar.month,
                                                    selectedCalendar.day
                                                )
                                            }
                                        }
                                    })
                        }
                    }
                } catch (e: Exception) {
                    ToastUtils.showShort(R.string.course_scan_error)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Launches the scanner only after the camera permission is granted; a denial shows a toast and
     * leaves the stored row in place.
     */
    private fun requestCamera() {
        PermissionUtils.permission("CAMERA")
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    // The drawable resource id is the contract's Int input.
                    mStartScanLaunch.launch(R.drawable.vector_back_arrow_light)
                }

                override fun onDenied() {
                    toast("没有相机访问权限")
                }

            }).request()
    }

    /**
     * A relaunch can carry a new target day in the "calendar_date" extra, expected in yyyy-MM-dd
     * form. It replaces mDate and moves the calendar without touching the rest of the page.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.run {
            getStringExtra("calendar_date")?.let {
                mDate = it
                calendarScroll()
            }
        }
    }

    /**
     * Observers are attached before the first month request so the marked-date result for the
     * current month reaches handleCalendarUi.
     */
    override fun loadData() {
        super.loadData()
        startObserver()
        requestCalendarDataForMonth(
            mContentBinding.calendarView.curYear,
            mContentBinding.calendarView.curMonth
        )
    }

    private fun calendarScroll() {
        mContentBinding.calendarView.run {
            if (mDate.isNullOrEmpty()) {
                scrollToCurrent()
            } else {
                val calendar = dateStringToCalendar()
                if (null == calendar) {
                    scrollToCurrent()
                } else {
                    // Calendar.MONTH is zero-based while the calendar view's months start at 1, so
                    // an internal 2 becomes month 3.
                    scrollToCalendar(
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH] + 1,
                        calendar[Calendar.DAY_OF_MONTH]
                    )
                }

            }
        }
    }

    /**
     * Returns null for a missing or empty mDate and for any exception while parsing, which makes
     * calendarScroll fall back to today.
     */
    private fun dateStringToCalendar(): Calendar? {
        return try {
            if (mDate.isNullOrEmpty()) {
                null
            } else {
                Calendar.getInstance().apply {
                    time = TimeUtils.string2Date(mDate, YEAR_FORMAT_PATTERN)
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {

    }

    /**
     * Fires for clicks and for programmatic scrolls, so each scrollToCurrent or scrollToCalendar
     * also loads that day's courses.
     */
    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
        calendar?.run {
            printLog("calendar", toString())
            requestCourseDataForDate(year, month, day)
        }
    }

    /**
     * With a day, it also requests that day's courses; month-change callbacks pass none.
     */
    private fun displayMonthText(year: Int, month: Int, day: Int? = null) {
        mContentBinding.tvYear.text = getString(R.string.course_calendar_tip, year, month)
        day?.run {
            requestCourseDataForDate(year, month, this)
        }
    }

    /**
     * Round-trips through the pattern to zero-pad the parts: month 3 and day 5 arrive as "-3-5"
     * and leave as "-03-05", the form the view model receives.
     */
    private fun requestCourseDataForDate(year: Int, month: Int, day: Int) {
        val date = TimeUtils.date2String(
            TimeUtils.string2Date("$year-$month-$day", YEAR_FORMAT_PATTERN),
            YEAR_FORMAT_PATTERN
        )
        mViewModel.getCalendarCourseList(date)
    }

    /**
     * Same normalization for a month: "-7" becomes "-07" under yyyy-MM.
     */
    private fun requestCalendarDataForMonth(year: Int, month: Int) {
        val date = TimeUtils.date2String(
            TimeUtils.string2Date("$year-$month", MONTH_FORMAT_PATTERN),
            MONTH_FORMAT_PATTERN
        )
        mViewModel.getCalendarList(date)
    }

    private fun startObserver() {
        // Course-list states map onto the adapter: a loading view, the list (or the empty view),
        // or the retry page. A success with null data changes nothing.
        mViewModel.calendarCourseLiveData.observe(this) {
            when (it) {
                is State.Loading -> {
                    changeListUiStatus(mLoadingBinding.root)
                }
                is State.Success -> {
                    it.data?.run {
                        printLog("course list", "Success")
                        setListUi(this)
                    }
                }
                is State.Error -> {
                    changeListUiStatus(mErrorBinding.root)
                    printLog("course list", "Error")
                }
            }
        }
        // Marked-date states only log, except success, which adds markers to the calendar.
        mViewModel.calendarLiveData.observe(this) {
            when (it) {
                is State.Loading -> {
                    printLog("course list", "开始")
                }
                is State.Success -> {
                    it.data?.run {
                        printLog("course list", "Success")
                        handleCalendarUi(this)
                    }
                }
                is State.Error -> {
                    printLog("course list", "Error")
                }
            }
        }
    }

    /**
     * Each date string becomes a scheme Calendar keyed by its own toString(), so repeated dates
     * collapse into one marker before addSchemeDate applies them.
     */
    private fun handleCalendarUi(list: List<String>) {
        val webMap = HashMap<String, com.haibin.calendarview.Calendar>().apply {
            for (index in list.indices) {
                val calendar = Calendar.getInstance()
                calendar.time = TimeUtils.string2Date(list[index], YEAR_FORMAT_PATTERN)
                getSchemeCalendar(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH] + 1,
                    calendar[Calendar.DAY_OF_MONTH]
                ).run {
                    // Calendar here is the calendar library's type, not java.util.Calendar.
                    put(this.toString(), this)
                }
            }

        }
        mContentBinding.calendarView.addSchemeDate(webMap)
    }

    private fun getSchemeCalendar(year: Int, month: Int, day: Int): com.haibin.calendarview.Calendar {
        return com.haibin.calendarview.Calendar().apply {
            this.year = year
            this.month = month
            this.day = day
        }
    }

    /**
     * Uses the first item's courseDate as the day the whole response belongs to, and shows it only
     * if that day matches the current selection. A response that arrives after the user has picked
     * another day is dropped, and the loading view stays until the matching response arrives.
     */
    private fun setListUi(list: List<CourseCalendarResponse>) {
        if (list.isEmpty()) {
            changeListUiStatus(mCalendarEmptyView)
        } else {
            val dataDate = list.first().courseDate
            val calendar = TimeUtils.string2Date(dataDate, YEAR_FORMAT_PATTERN)
            calendar.run {
                if (getSameDay(
                        dataTime = time,
                        selectedTime = mContentBinding.calendarView.selectedCalendar.timeInMillis
                    )
                ) {
                    // timeInMillis of the selection is compared against the parsed start of the
                    // data day.
                    mCalendarCourseAdapter.setList(list)
                }
            }
        }
    }

    /**
     * Clearing the data first is what lets the adapter show the given view as its empty view.
     */
    private fun changeListUiStatus(view: View) {
        mCalendarCourseAdapter.setNewInstance(null)
        mCalendarCourseAdapter.setEmptyView(view)
    }

    // true when selectedTime lies within the 24 hours starting at dataTime
    private fun getSameDay(dataTime: Long, selectedTime: Long): Boolean {
        // For a data day starting at D ms, the range is D to D + 86,399,999. A selection at
        // midnight of that day matches, and one at midnight of the next day does not.
        return selectedTime in (dataTime..dataTime + 1000 * 60 * 60 * 24 - 1)
    }

    companion object {
        /**
         * Shared by parsing and formatting so that normalized strings round-trip exactly.
         */
        private const val YEAR_FORMAT_PATTERN = "yyyy-MM-dd"
        private const val MONTH_FORMAT_PATTERN = "yyyy-MM"
    }
}
