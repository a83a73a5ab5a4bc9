/*
 * Collects a course evaluation made of three star ratings and a text remark, then submits it
 * through the view model and reacts to the result. Schedule and course fields are read after
 * Component.inject and copied into one EvaluateRequest, which rating listeners and the submit
 * click keep filling in. Every input change calls handleSubmitButton, so the button is enabled
 * only while the remark is non-empty and each of the three ratings is above zero. loadData starts
 * the observer, which maps Loading, Success and Error states to the dialog, routing and finishing.
 * The lifecycle overrides wrap each super call with NBS tracing calls.
 */
package com.cyrevo.kaoyan.course.ui.evaluate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import com.blankj.utilcode.util.SpanUtils
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.cyrevo.kaoyan.common.base.activity.PageTitleActivity
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.common.libraries.extensions.getColorValue
import com.cyrevo.kaoyan.common.libraries.extensions.getDp
import com.cyrevo.kaoyan.common.libraries.utils.AntiShakeUtils
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.cyrevo.kaoyan.common.widget.dialog.WDLoadingDialog
import com.cyrevo.kaoyan.component.CourseRouter
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.databinding.CourseActivityCourseEvaluationEditBinding
import com.cyrevo.kaoyan.course.ui.evaluate.request.EvaluateRequest
import com.cyrevo.kaoyan.course.utils.getEvaluation
import com.cyrevo.kaoyan.course.viewmodel.CourseViewModel
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

class CourseEvaluationEditActivity :
    PageTitleActivity<CourseActivityCourseEvaluationEditBinding>() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * 编辑位置标志
     */
    var mDataPosition = -1

    /**
     * 日程id
     */
    var mScheduleId: String? = null

    /**
     * 课程日期
     */
    var mCourseDate: String? = null

    /**
     * 课程时间
     */
    var mCourseTime: String? = null

    /**
     * 课程名称
     */
    var mCourseTitle: String? = null

    /**
     * 授课讲师
     */
    var mCourseTeacher: String? = null

    /**
     * 上课地点
     */
    var mCourseLocation: String? = null

    /**
     * loading框
     */
    private val mWDLoadingDialog by lazy {
        // Built lazily on the first Loading state and reused for later submissions.
        WDLoadingDialog(this).apply {
            setMessage(getString(R.string.course_evaluate_submit))
            // Touches outside the dialog do not close it, so it stays up until a Success or Error
            // state dismisses it.
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Koin resolves the view model on first access.
     */
    internal val mViewModel by viewModel<CourseViewModel>()

    /**
     * One request is shared across the whole page; each rating change and each submit click
     * overwrites its fields.
     */
    internal val mRequest by lazy { EvaluateRequest() }

    override fun initContentView() = CourseActivityCourseEvaluationEditBinding.inflate(layoutInflater)

    override fun setNarBar(navBarView: NavBarView) {
        // 设置标题
        navBarView.title = getString(R.string.course_evaluate)
        // 设置返回
        navBarView.setLeftInvoke {
            finish()
        }
    }

    /**
     * Must run before the request is filled, because the field values copied below are read only
     * after injection.
     */
    override fun initUiAndListener(savedInstanceState: Bundle?) {
        Component.inject(this)
        mRequest.apply {
            // These three values are set once here; later code changes only ratings and remark.
            scheduleId = mScheduleId
            courseDate = mCourseDate
            courseTime = mCourseTime
        }
        mContentBinding.apply {
            tvCourseName.text = mCourseTitle
            // 讲师
            tvCourseTeacher.text = getString(R.string.course_evaluate_teacher_value, mCourseTeacher)
            // 上课时间
            tvCourseTime.text = getString(R.string.course_evaluate_time_value, mCourseDate, mCourseTime)
            // 上课地点，为空时隐藏
            if (mCourseLocation.isNullOrEmpty()) {
                // A null or empty location hides the row instead of showing the label with a blank
                // value.
                tvCourseLocation.visibility = View.GONE
            } else {
                tvCourseLocation.text = getString(R.string.course_evaluate_location_value, mCourseLocation)
            }

            // 章节评价标题（带必填标记）
            SpanUtils.with(tvChapterEvaluate)
                .append(getString(R.string.course_evaluate_must))
                .setForegroundColor(getColorValue(this@CourseEvaluationEditActivity, R.color.wd_color_F25555))
                .appendSpace(getDp(3))
                .append(getString(R.string.course_evaluate_chapter))
                .setForegroundColor(getColorValue(this@CourseEvaluationEditActivity, R.color.wd_color_title))
                .create()

            // 专业评分
            rbProfessional.setOnRatingChangeListener { _, rating, fromUser ->
                if (fromUser) {
                    // Reads the bars' ratings directly, so calling it before the request field is
                    // updated gives the same result.
                    handleSubmitButton()
                    tvProfessionalTip.text = rating.getEvaluation()
                    // toInt truncates, so a rating of 3.5 is sent as 3.
                    mRequest.professional = rating.toInt()
                }
            }
            // 课程满意度评分
            rbCourse.setOnRatingChangeListener { _, rating, fromUser ->
                if (fromUser) {
                    // Only changes made by the user are handled, so rating changes made from code
                    // leave the tip and the request as they are.
                    handleSubmitButton()
                    tvCourseTip.text = rating.getEvaluation()
                    mRequest.course = rating.toInt()
                }
            }
            // 讲解评分
            rbExplain.setOnRatingChangeListener { _, rating, fromUser ->
                if (fromUser) {
                    // Same order as the other two bars: button state, tip text, then request
                    // field.
                    handleSubmitButton()
                    tvExplainTip.text = rating.getEvaluation()
                    mRequest.explain = rating.toInt()
                }
            }
            // 评价输入框：完成键、自动换行，并统计字数
            etEvaluate.apply {
                imeOptions = EditorInfo.IME_ACTION_DONE
                // setRawInputType changes only the keyboard type, so the Done key shows without
                // resetting the view's other input settings.
                setRawInputType(InputType.TYPE_CLASS_TEXT)
                // Turning off horizontal scrolling lets long text wrap onto new lines.
                setHorizontallyScrolling(false)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    }

                    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        // Counts UTF-16 characters of the current text, so typing two Chinese
                        // characters shows a count of 2.
                        mContentBinding.tvInputLength.text =
                            getString(R.string.course_evaluate_input_count, "$editable".length)
                        // Passes the new text so the check uses it rather than re-reading the
                        // view.
                        handleSubmitButton(editable)
                    }
                })
            }
            // 提交按钮监听
            btnSubmit.setOnClickListener {
                // If AntiShakeUtils reports the click as invalid for the 800 window, nothing is
                // sent.
                if (AntiShakeUtils.isInvalidClick(it, 800)) {
                } else {
                    // The remark is read at click time, not kept up to date by the text watcher.
                    mRequest.remark = mContentBinding.etEvaluate.text.toString()
                    mViewModel.submitCourseEvaluate(mRequest)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The observer is registered after the base loadData has run.
        startObserver()
    }

    /**
     * The default argument lets rating listeners reuse the current text; for example, text "ok"
     * with ratings 5, 4 and 0 keeps the button disabled.
     */
    private fun handleSubmitButton(editable: Editable? = mContentBinding.etEvaluate.text) {
        val isEnable = "$editable".isNotEmpty()
                && mContentBinding.rbCourse.rating > 0
                && mContentBinding.rbExplain.rating > 0
                && mContentBinding.rbProfessional.rating > 0
        mContentBinding.btnSubmit.isEnabled = isEnable
    }

    private fun startObserver() {
        // Observes with this activity as the lifecycle owner, so states are delivered only while
        // it is active.
        mViewModel.addEvaluateLiveData.observe(this) {
            when (it) {
                is State.Loading -> {
                    mWDLoadingDialog.show()
                }
                is State.Success -> {
                    mWDLoadingDialog.dismiss()
                    // On success the result is not set right away; it is set only when the success
                    // page's callback reports onSuccess.
                    Router.withApi(CourseRouter::class.java)
                        .toEvaluateSuccess(this, object : CallbackAdapter() {
                            override fun onSuccess(result: RouterResult) {
                                val intent = Intent().apply {
                                    // Returns the list position given at launch, or -1 if none was
                                    // injected, so the caller can update that row.
                                    putExtra("adapter_position", mDataPosition)
                                }
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        })
                }
                is State.Error -> {
                    mWDLoadingDialog.dismiss()
                    // Every error shows its message, but only code "2" leads to a route away from
                    // this page.
                    toast(it.message)
                    // The code is compared as a string; any other code leaves the page open so the
                    // user can retry.
                    if (it.code == "2") {
                        Router.withApi(CourseRouter::class.java)
                            .toEvaluateFail(this, object : CallbackAdapter() {
                                override fun onSuccess(result: RouterResult) {
                                    super.onSuccess(result)
                                    // Finishes without setting a result, so the caller gets no
                                    // RESULT_OK.
                                    finish()
                                }
                            })
                    }
                }
            }
        }
    }

    // 性能监控埋点
    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super so that the work of creating the page falls inside the
        // trace.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Reports the key event, then falls back to normal handling, so back presses still close
        // the page.
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // Begin and end markers surround super so the restart time is measured.
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        // Same pattern as onRestart, applied to resume.
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // The state monitor is told before super runs, and the end marker is sent after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Only the stop is reported; there is no end marker after super.
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
