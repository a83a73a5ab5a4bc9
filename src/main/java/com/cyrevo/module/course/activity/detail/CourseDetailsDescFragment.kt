/*
 * Shows a course's introduction as a list page whose content is a stack of header views, with
 * refresh and load-more turned off. Loading is handed to the host CourseDetailActivity, both on
 * the first request and on reload. Each setter builds a custom view and appends it as a header, so
 * the call order sets the order of the sections. setDescData also gives the adapter one
 * empty-string item, which keeps the list non-empty so the headers are shown instead of the empty
 * view. Each call adds a new header, so calling a setter twice adds a second copy of that section.
 */
package com.cyrevo.module.course.activity.detail

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.R
import com.cyrevo.kaoyan.common.base.fragment.PageListFragment
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.common.libraries.extensions.getDrawable
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsBookEntity
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsMaterialsEntity
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsTeacherEntity
import com.cyrevo.kaoyan.course.ui.detail.adapter.CourseDescAdapter
import com.cyrevo.kaoyan.course.ui.detail.view.CourseDescBookView
import com.cyrevo.kaoyan.course.ui.detail.view.CourseDescMaterialView
import com.cyrevo.kaoyan.course.ui.detail.view.CourseDescTeacherView
import com.cyrevo.kaoyan.course.ui.detail.view.CourseDescView

/**
 * 课程详情页简介
 */
class CourseDetailsDescFragment : PageListFragment<String>() {

	/**
	 * Rows are String items; the only one supplied here is the empty string from setDescData.
	 */
	override fun getListAdapter(): BaseQuickAdapter<String, BaseViewHolder> {
		return CourseDescAdapter()
	}

    override fun openLoadMore(): Boolean {
        return false
    }

    override fun openRefresh(): Boolean {
        return false
    }

    /**
     * Asks the host to load the detail (on this page's first load); the content arrives through
     * the setters below.
     */
    override fun requestData() {
        (activity as? CourseDetailActivity)?.requestData()
    }

    override fun initUiAndListener() {
        super.initUiAndListener()
        // With this off, headers are hidden while the empty view shows, so they appear only once
        // the list holds an item.
        mAdapter.headerWithEmptyEnable = false
    }


	/**
	 * Lets the host switch the page into the base list's error state.
	 */
	fun showError() {
		showListError()
	}

    /**
     * Only a CourseDetailActivity host is asked to load again; under any other activity only the
     * base reload behaviour runs.
     */
    override fun onReloadClicked() {
	    super.onReloadClicked()

	    (requireActivity() as? CourseDetailActivity)?.apply {
            requestData()
        }

    }

	/**
	 * 设置数据
	 */
	fun setDescData(packageName: String, lessonCount: String, serviceDate: String, desc: String) {
		// Each header fills the width and wraps its height; the same layout params are repeated in
		// every setter.
		var view: View = CourseDescView(requireContext())
		view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT)
		(view as CourseDescView).setData(packageName, lessonCount, serviceDate, desc)
		mAdapter.addHeaderView(view)
		// One placeholder item makes the list non-empty; with headerWithEmptyEnable off, this is
		// what lets every header render instead of the empty view.
		mAdapter.setNewInstance(mutableListOf(""))
	}

	fun setTeacherList(teacherList: List<CourseDetailsTeacherEntity>): Int {
		var view: View = CourseDescTeacherView(requireContext())
		view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT)
		(view as CourseDescTeacherView).mCourseTeacherAdapter.setNewInstance(teacherList.toMutableList())
		// Returns the position reported by addHeaderView; an empty teacher list just gives an
		// empty inner list, with no empty view as books and materials get.
		return mAdapter.addHeaderView(view)
	}

	/**
	 * 设置资料书籍列表数据
	 */
	fun setBookList(bookList: List<CourseDetailsBookEntity>): Int {
		var view: View = CourseDescBookView(requireContext())
		view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT)
		var emptyView = (view as CourseDescBookView)
		// An empty list gets a centred message with an icon above it as the inner adapter's empty
		// view; otherwise a copy of the list becomes the inner data.
		if(bookList.isEmpty()){
			var emptyBg = (view as CourseDescBookView).mCourseBooksAdapter
			var textView = AppCompatTextView(requireContext())
			textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout
				.LayoutParams.MATCH_PARENT)
			textView.textSize = 16.0F
			textView.setTextColor(textView.getColor(R.color.wd_color_content))
			// 6 dp between the icon and the text, converted to pixels for the current screen
			// density.
			textView.compoundDrawablePadding = ConvertUtils.dp2px(6F)
			textView.setCompoundDrawablesWithIntrinsicBounds(null, textView.getDrawable(R.drawable.icon_no_books), null,
				null)
			textView.text = "\u6682\u65e0\u76f8\u5173\u56fe\u4e66"
			textView.gravity = Gravity.CENTER
			textView.includeFontPadding = false
			emptyBg.setEmptyView(textView)
		}else{
			emptyView.mCourseBooksAdapter.setNewInstance(bookList.toMutableList())
		}

		return mAdapter.addHeaderView(view)
	}

	/**
	 * 设置课程资料列表数据
	 */
	fun setMaterialsList(materialsList: MutableList<CourseDetailsMaterialsEntity>): Int {
		var view: View = CourseDescMaterialView(requireContext())
		view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT)
		var emptyView = (view as CourseDescMaterialView)
		// Same layout as the book section, but a non-empty list is handed over without copying, so
		// later changes to the caller's list reach the inner adapter.
		if(materialsList.isEmpty()){
			var emptyBg = (view as CourseDescMaterialView).mCourseMaterialAdapter
			var textView = AppCompatTextView(requireContext())
			textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT)
			textView.textSize = 16.0F
			textView.setTextColor(textView.getColor(R.color.wd_color_content))
			textView.compoundDrawablePadding = ConvertUtils.dp2px(6F)
			textView.setCompoundDrawablesWithIntrinsicBounds(null, textView.getDrawable(R.drawable.icon_no_materials), null,
				null)
			textView.text = "\u6682\u65e0\u76f8\u5173\u8d44\u6599"
			textView.gravity = Gravity.CENTER
			textView.includeFontPadding = false
			emptyBg.setEmptyView(textView)
		}else{
			emptyView.mCourseMaterialAdapter.setNewInstance(materialsList)
		}
		return mAdapter.addHeaderView(view)
	}

	companion object {
		/**
		 * The optional bundle becomes the fragment's arguments; with no bundle the arguments stay
		 * null.
		 */
		fun newInstance(bundle: Bundle? = null): CourseDetailsDescFragment {
			return CourseDetailsDescFragment().apply {
				this.arguments = bundle
			}
		}
	}
}
