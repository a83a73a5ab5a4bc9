/*
 * Shows the user's offline courses in a pull-to-refresh list without paging, built on the shared
 * page-list fragment. The base class drives loading through requestData and loadData. This
 * fragment asks the view model for offline courses and observes its LiveData, mapping Loading,
 * Success and Error onto the base class's loading, success and failure handlers. Tapping an item
 * opens the course detail screen through the router, passing that course's id and name.
 */
package com.cyrevo.kaoyan.course.ui.mine

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.common.base.fragment.PageListFragment
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.common.libraries.extensions.dp
import com.cyrevo.kaoyan.common.utils.decoration.HorizontalDividerItemDecoration
import com.cyrevo.kaoyan.component.CourseRouter
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineResponse
import com.cyrevo.kaoyan.course.ui.mine.adapter.MineCourseAdapter
import com.cyrevo.kaoyan.course.viewmodel.CourseViewModel
import com.xiaojinzi.component.impl.Router
import org.koin.androidx.viewmodel.ext.android.viewModel

class CourseOfflineFragment :
    PageListFragment<CourseOfflineResponse>() {

    /**
     * View model resolved lazily through Koin; its offline course LiveData feeds the list.
     */
    private val mViewModel by viewModel<CourseViewModel>()

    companion object {
        fun newInstance(bundle: Bundle? = null) =
            CourseOfflineFragment()
                .apply {
                    // The given bundle, which may be null, becomes the fragment's arguments as is.
                    arguments = bundle
                }
    }

    override fun getListAdapter(): BaseQuickAdapter<CourseOfflineResponse, BaseViewHolder> =
        MineCourseAdapter()

    override fun initUiAndListener() {
        super.initUiAndListener()
        // Adds 15dp inset on the left and right of the list, with no vertical padding.
        mContentBinding.rvList.setPadding(15.dp, 0, 15.dp, 0)

        // The clicked item is cast to the offline course type, and its id and name go to the
        // detail route.
        mAdapter.setOnItemClickListener { _, _, position ->
            (mAdapter.getItem(position) as CourseOfflineResponse)
                .run {
                    Router.withApi(CourseRouter::class.java)
                        .toCourseDetail(
                            requireContext(),
                            id,
                            name
                        )
                }
        }
    }

    /**
     * Transparent 20dp dividers, shown before the first and after the last item too, act as
     * spacing between cards.
     */
    override fun getListItemDecoration(): RecyclerView.ItemDecoration =
        HorizontalDividerItemDecoration.Companion.Builder(requireContext())
            .color(Color.TRANSPARENT)
            .showFirstDivider()
            .showLastDivider()
            .size(20.dp)
            .build()

    /**
     * Only starts the fetch; results come back through the LiveData observer rather than a return
     * value.
     */
    override fun requestData() =
        mViewModel.getOfflineCourse()

    /**
     * The observer is attached after the base load starts and is tied to this fragment's view
     * lifecycle.
     */
    override fun loadData() {
        super.loadData()
        startObserver()
    }

    override fun loadEmptyText(): String = getString(R.string.course_empty)

    private fun startObserver() {
        mViewModel.offlineCourseLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is State.Loading ->
                    handleRequestLoading()
                is State.Success ->
                    state.data?.run {
                        printLog("collection", "Success")
                        handleRequestSuccess(this)
                    }
                is State.Error -> {
                    handleRequestFail()
                    // After failure handling, the error message from the state is shown as a
                    // toast.
                    toast(state.message)
                }
            }
        }
    }

    override fun openRefresh(): Boolean = true

    /**
     * Load-more is off, so the whole list comes from one request.
     */
    override fun openLoadMore(): Boolean = false
}
