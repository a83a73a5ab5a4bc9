/*
 * Shows the evaluation-success screen built from EvaluateSuccessView and always reports RESULT_OK
 * to whoever started it. getContentView creates the view and keeps it in a lateinit field, and
 * initUiAndListener reads that field. So the view must be created first, or the read throws
 * UninitializedPropertyAccessException. Both the view's left action and the back key go through
 * onBackPressed. When enabled is true, setStatusBarStyle gives API 23 and newer white system bars
 * and older versions black ones.
 */
package com.cyrevo.kaoyan.course.ui.evaluate

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.cyrevo.kaoyan.common.base.activity.CommonActivity
import com.cyrevo.kaoyan.course.ui.evaluate.view.EvaluateSuccessView

class CourseEvaluateSuccessActivity : CommonActivity() {

    private lateinit var mEvaluateSuccessView: EvaluateSuccessView

    override fun getContentView(): View {
        mEvaluateSuccessView = EvaluateSuccessView(this)
        return mEvaluateSuccessView
    }

    override fun setStatusBarStyle(enabled: Boolean, isDarkFont: Boolean) {
        if (enabled) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                ImmersionBar.with(this)
                        .statusBarColor(android.R.color.white)
                        .navigationBarColor(android.R.color.white)
                        .statusBarDarkFont(isDarkFont)
                        .navigationBarDarkIcon(isDarkFont)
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
        mEvaluateSuccessView.setLeftInvoke {
            onBackPressed()
        }
    }

    override fun loadSavedInstanceState(savedInstanceState: Bundle?) {
    }

    override fun loadData() {
    }

    override fun onBackPressed() {
        // Calling setResult before super matters because super finishes the activity. This way
        // RESULT_OK is attached on both exit paths.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

}
