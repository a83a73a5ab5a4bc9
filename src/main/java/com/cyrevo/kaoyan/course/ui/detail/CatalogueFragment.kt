/*
 * Shows a course's catalogue as a paged list and opens the player when an entry is tapped. The
 * host passes the total count and first page to setCourseCatalogueInfo, which moves the page
 * counter to 2. Each load-more request then asks the view model for the current page. The observer
 * started in loadData appends the result and decides whether paging ends. Results returned from
 * the player flip an entry's status flags in place.
 */
package com.cyrevo.kaoyan.course.ui.detail

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyrevo.kaoyan.common.base.fragment.BaseFragment
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.component.CourseRouter
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineCatalogueResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineDetailResponse
import com.cyrevo.kaoyan.course.databinding.CourseFragmentCourseCatalogueBinding
import com.cyrevo.kaoyan.course.ui.detail.adapter.CatalogueAdapter
import com.cyrevo.kaoyan.course.viewmodel.CourseViewModel
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class CatalogueFragment : BaseFragment<CourseFragmentCourseCatalogueBinding>() {

    private val mViewModel: CourseViewModel by viewModel()
    /**
     * While this is null, load-more sends no request.
     */
    private var mProductId: String? = null
    /**
     * Next page to request. It starts at 1, and the host's first page fills that page.
     */
    private var mCurrentPage = 1
    /**
     * Total entry count from the host. Paging stops once the adapter holds at least this many
     * entries.
     */
    private var mDataSize = 0

    private val mCatalogueAdapter = CatalogueAdapter()

    override fun getBundle(bundle: Bundle) {
        super.getBundle(bundle)
        mProductId = bundle.getString("id")
    }

    override fun initContentView() = CourseFragmentCourseCatalogueBinding.inflate(layoutInflater)

    override fun initUiAndListener() {
        mContentBinding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mCatalogueAdapter

            mCatalogueAdapter.setOnItemClickListener { _, _, position ->
                redirectToPlayer(mCatalogueAdapter.getItem(position), position)
            }

            mCatalogueAdapter.loadMoreModule.setOnLoadMoreListener {
                LogUtils.e("ListActivity:-------->>>加载更多")
                // The counter only advances after a full page arrives in displayCourseUi, so a
                // failed request asks for the same page again.
                mProductId?.let { requestCatalogueData(it, mCurrentPage) }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Without this observer, load-more results would never reach the adapter.
        startObserver()
    }

    fun setCourseCatalogueInfo(
        dataSize: Int,
        catalogue: MutableList<CourseOfflineCatalogueResponse>
    ) {
        mDataSize = dataSize
        // Only the first call advances the counter from 1 to 2; later calls leave paging where it
        // is.
        if (mCurrentPage == 1) {
            mCurrentPage += 1
        }
        // Replaces the adapter's contents with this list, dropping any entries added by load-more.
        mCatalogueAdapter.setNewInstance(catalogue)
    }

    /**
     * 跳转播放器
     */
    private fun redirectToPlayer(data: CourseOfflineCatalogueResponse, position: Int) {
        // An entry without a video only shows a toast and is not routed.
        if (data.videoUrl == null) {
            ToastUtils.showShort(R.string.course_video_not_upload)
        } else {
            val router = Router.withApi(CourseRouter::class.java)

            // True only when the entry has not been evaluated yet.
            val isEvaluate = !data.evaluateStatus
            router.toOfflineCoursePlayer(
                requireContext(),
                data.videoUrl,
                data.id,
                position,
                data.courseName,
                data.teacherName,
                data.courseDate,
                data.courseTime,
                data.location,
                isEvaluate,
                data.courseStatus,
                object : BiCallback.BiCallbackAdapter<Intent>() {
                    override fun onSuccess(result: RouterResult, t: Intent) {
                        super.onSuccess(result, t)
                        val adapterPosition = t.getIntExtra("adapter_position", -1)
                        printLog("data_position", "------>>>$adapterPosition")
                        if (adapterPosition != -1) {
                            // Only one flag changes per result: evaluateStatus when
                            // "course_evaluation" is true, courseStatus otherwise.
                            if (t.getBooleanExtra(
                                    "course_evaluation",
                                    false
                                )
                            ) {
                                mCatalogueAdapter.getItem(adapterPosition).evaluateStatus = true
                            } else {
                                mCatalogueAdapter.getItem(adapterPosition).courseStatus = true
                            }

                            mCatalogueAdapter.notifyItemChanged(position)
                        }
                    }
                }
            )
        }
    }

    /**
     * 获取离线课程详情接口
     */
    private fun requestCatalogueData(productId: String, catalogueNumber: Int) {
        mViewModel.getOfflineCourseDetail(productId, catalogueNumber)
    }

    private fun startObserver() {
        mViewModel.offlineCourseDetailLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is State.Loading -> {

                }
                is State.Success -> {
                    it.data?.let { response ->
                        displayCourseUi(response)
                    }
                }
                is State.Error -> {
                    toast(it.message)
                    // An empty list means no load-more footer is showing yet, so there is nothing
                    // to mark as failed.
                    if (mCatalogueAdapter.data.isNotEmpty()) {
                        mCatalogueAdapter.loadMoreModule.loadMoreFail()
                    }
                }
            }
        }
    }

    private fun displayCourseUi(response: CourseOfflineDetailResponse) {

        // An empty catalogue leaves the adapter untouched and ends load-more.
        if (response.catalogue.isNotEmpty()) {
            mCatalogueAdapter.addData(response.catalogue)
            // A page with fewer than 10 entries is taken as the last one; for example, 7 entries
            // end paging whatever mDataSize is.
            if (response.catalogue.size < 10) {
                mCatalogueAdapter.loadMoreModule.loadMoreEnd()
            } else {
                // A full page still ends paging once the total is reached; for example, with
                // mDataSize 20, two pages of 10 give 20 entries and stop here.
                if (mCatalogueAdapter.data.size >= mDataSize) {
                    mCatalogueAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    // For example, 20 of 30 entries after page 2 moves the counter to 3.
                    ++mCurrentPage
                    mCatalogueAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        } else {
            mCatalogueAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    companion object {
        fun newInstance(bundle: Bundle? = null) = CatalogueFragment().apply {
            arguments = bundle
        }
    }

}
