/*
 * Shows course introduction content in a WebView made in code. setCourseWebInfo stores the content
 * in mInfo, and showInfo renders it whenever both the content and the WebView exist, so it makes
 * no difference whether the data or the view comes first.
 */
package com.cyrevo.kaoyan.course.ui.detail

import android.webkit.WebView
import android.widget.FrameLayout
import com.cyrevo.kaoyan.common.base.fragment.BaseFragment
import com.cyrevo.kaoyan.course.databinding.CourseFragmentCourseIntroduceBinding

/**
 * 课程介绍: the product's introduction picture (or rich text) shown full width in a WebView.
 */
class IntroduceFragment : BaseFragment<CourseFragmentCourseIntroduceBinding>() {

    private var mWebView: WebView? = null
    private var mInfo: String? = null

    override fun initContentView() = CourseFragmentCourseIntroduceBinding.inflate(layoutInflater)

    override fun initUiAndListener() {
        mWebView = WebView(requireContext()).also {
            mContentBinding.container.addView(it, FrameLayout.LayoutParams(-1, -1))
        }
        showInfo()
    }

    override fun onDestroyView() {
        // From here on showInfo finds no WebView and only keeps the content, which is shown again
        // when a new view is made.
        mWebView = null
        super.onDestroyView()
    }

    // The data may arrive before this page's view exists; it is kept and shown once the view is made.
    fun setCourseWebInfo(info: String?) {
        mInfo = info
        showInfo()
    }

    private fun showInfo() {
        val info = mInfo ?: return
        // A value starting with "http" (https too) becomes a full-width image; anything else is
        // inserted as HTML, so "<p>text</p>" goes in as is.
        val body = if (info.startsWith("http")) "<img src=\"$info\" style=\"width:100%\"/>" else info
        mWebView?.loadDataWithBaseURL(null, "<html><body style=\"margin:0\">$body</body></html>", "text/html", "utf-8", null)
    }

    companion object {
        fun newInstance() = IntroduceFragment()
    }
}
