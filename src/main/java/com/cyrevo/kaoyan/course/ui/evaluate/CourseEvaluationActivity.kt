/*
 * Displays the evaluation stored for one course schedule: the header text comes from the schedule
 * fields, while the three star ratings and the remark come from CourseViewModel. loadData requests
 * the evaluation for mScheduleId, then observes courseEvaluateLiveData. Its Loading, Success and
 * Error states switch the status page between the loading, content and error views. When
 * displayEvaluateUi sets the ratings, the rating listeners fire and fill each tip from its rating.
 * Reload repeats the same guarded request.
 */
package com.cyrevo.kaoyan.course.ui.evaluate

import android.os.Bundle
import android.view.View

import com.cyrevo.kaoyan.common.base.activity.PageTitleStatusActivity
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.databinding.CourseActivityCourseEvaluationBinding
import com.cyrevo.kaoyan.course.ui.evaluate.request.EvaluateRequest
import com.cyrevo.kaoyan.course.utils.getEvaluation
import com.cyrevo.kaoyan.course.viewmodel.CourseViewModel
import com.xiaojinzi.component.Component
import org.koin.androidx.viewmodel.ext.android.viewModel

class CourseEvaluationActivity : PageTitleStatusActivity<CourseActivityCourseEvaluationBinding>() {

    /**
     * A null or empty id skips the request and shows the error page. The date and time are sent
     * with the request, and the remaining fields only fill the header.
     */
    var mScheduleId: String? = null

    var mCourseTitle: String? = null

    var mCourseDate: String? = null

    var mCourseTime: String? = null

    var mCourseLocation: String? = null

    var mCourseTeacher: String? = null

    private val mViewModel by viewModel<CourseViewModel>()

    override fun initContentView(): CourseActivityCourseEvaluationBinding {
        return CourseActivityCourseEvaluationBinding.inflate(layoutInflater)
    }

    override fun setNarBar(navBarView: NavBarView) {
        navBarView.let {
            it.title = getString(R.string.course_evaluate)
            it.setLeftInvoke {
                finish()
            }
        }
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        Component.inject(this)
        mStatusPageTitleView.showLoadingPage(false)
        mContentBinding.tvCourseName.text = mCourseTitle
        mContentBinding.tvCourseTeacher.text = getString(R.string.course_evaluate_teacher_value, mCourseTeacher)
        mContentBinding.tvCourseTime.text = getString(R.string.course_evaluate_time_value, mCourseDate, mCourseTime)
        // Only the location line is hidden when its value is missing; the teacher and time lines
        // are always shown.
        if (mCourseLocation.isNullOrEmpty()) {
            mContentBinding.tvCourseLocation.visibility = View.GONE
        } else {
            mContentBinding.tvCourseLocation.text = getString(R.string.course_evaluate_location_value, mCourseLocation)
        }

        // Tips follow only ratings set from the loaded evaluation, not user touches
        mContentBinding.rbProfessional.setOnRatingChangeListener { _, rating, fromUser ->
            if (!fromUser) {
                mContentBinding.tvProfessionalTip.text = rating.getEvaluation()
            }
        }
        mContentBinding.rbExplain.setOnRatingChangeListener { _, rating, fromUser ->
            if (!fromUser) {
                mContentBinding.tvExplainTip.text = rating.getEvaluation()
            }
        }
        mContentBinding.rbCourse.setOnRatingChangeListener { _, rating, fromUser ->
            if (!fromUser) {
                mContentBinding.tvCourseTip.text = rating.getEvaluation()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The observer is registered after the request starts. LiveData still delivers the latest
        // state once the observer is active, so a result posted in between is not lost.
        requestEvaluationData()
        startObserver()
    }

    private fun requestEvaluationData() {
        when {
            mScheduleId.isNullOrEmpty() -> mStatusPageTitleView.showErrorPage(true)
            else -> mViewModel.loadCourseEvaluate(mScheduleId, mCourseDate, mCourseTime)
        }

    }

    /**
     * Retries through the same guard, so a missing schedule id shows the error page again instead
     * of calling the view model.
     */
    override fun onReloadClicked() {
        super.onReloadClicked()
        requestEvaluationData()
    }

    private fun startObserver() {
        mViewModel.courseEvaluateLiveData.observe(this) {
            when (it) {
                is State.Loading -> {
                    mStatusPageTitleView.showLoadingPage(false)
                }
                is State.Success -> {
                    // A Success with null data changes nothing, which leaves the loading page
                    // showing.
                    it.data?.let { item ->
                        mStatusPageTitleView.showContentPage(true)
                        displayEvaluateUi(item)
                    }
                }
                is State.Error -> {
                    mStatusPageTitleView.showErrorPage(true)
                    toast(it.message)
                }
            }
        }

    }

    private fun displayEvaluateUi(item: EvaluateRequest) {
        // A null score leaves its bar and its tip untouched. Non-null scores count as non-user
        // changes, so their listeners write the tip text.
        item.professional?.let { mContentBinding.rbProfessional.rating = it.toFloat() }
        item.explain?.let { mContentBinding.rbExplain.rating = it.toFloat() }
        item.course?.let { mContentBinding.rbCourse.rating = it.toFloat() }
        // A null remark shows as empty text.
        mContentBinding.tvEvaluate.text = item.remark
    }

}
