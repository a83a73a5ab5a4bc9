/*
 * Shows a paged RecyclerView inside a refresh layout and swaps the adapter's empty view between
 * loading, error and empty layouts. loadData shows the loading layout and starts the first
 * request, either through refresh or a direct requestData call. Subclasses implement requestData
 * and report back through handleRequestLoading, handleRequestSuccess or handleRequestFail. Those
 * handlers share mCurrentPage and mIsFirstEnter with refresh and loadMore: refresh resets the page
 * to 1, loadMore advances it, and a failed load-more steps it back.
 */
package com.cyrevo.kaoyan.common.base.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.cyrevo.kaoyan.common.base.state.ListCallback
import com.cyrevo.kaoyan.common.databinding.LayoutPageEmptyBinding
import com.cyrevo.kaoyan.common.databinding.LayoutPageErrorBinding
import com.cyrevo.kaoyan.common.databinding.LayoutPageListBinding
import com.cyrevo.kaoyan.common.databinding.LayoutPageLoadingBinding
import com.cyrevo.kaoyan.common.libraries.utils.AntiShakeUtils
import com.cyrevo.kaoyan.common.widget.PageTitleView

import timber.log.Timber

abstract class PageListFragment<D> : BaseFragment<LayoutPageListBinding>(), ListCallback<D, BaseViewHolder> {

    // 各状态布局在首次使用时才创建
    private var mLoadingBinding: ViewBinding? = null
        get() = if (null == field) {
            // Each state layout is built on first read and then cached in the backing field, so
            // its inflation and listener setup run once.
            getListLoadingLayout().also { field = it }
        } else {
            field
        }

    private var mErrorBinding: ViewBinding? = null
        get() = if (null == field) {
            getListErrorLayout().also { field = it }
        } else {
            field
        }

    private var mEmptyBinding: ViewBinding? = null
        get() = if (null == field) {
            getListEmptyLayout().also {
                field = it
            }
        } else {
            field
        }

    protected lateinit var mAdapter: BaseQuickAdapter<D, BaseViewHolder>
    /**
     * Stays true until the first successful response; while true, both result handlers treat a
     * response as a refresh even if the layout is not refreshing.
     */
    protected var mIsFirstEnter = true
    /**
     * Page to request, for example 1 after refresh, 2 after loadMore, and back to 1 if that
     * load-more fails.
     */
    protected var mCurrentPage = 1

    override fun getContentView(): View {
        return PageTitleView(requireContext(), this)
    }

    override fun initContentView(): LayoutPageListBinding {
        return LayoutPageListBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener() {
        mContentBinding.rvList.let { recyclerView ->
            recyclerView.setHasFixedSize(isHasFixedSize())
            recyclerView.layoutManager = getListLayoutManager()
            mAdapter = getListAdapter()
            recyclerView.adapter = mAdapter
            getListItemDecoration()?.let {
                recyclerView.addItemDecoration(it)
            }
            getListHeaderView()?.let {
                mAdapter.headerWithEmptyEnable = getHeaderWithEmptyEnable()
                mAdapter.setHeaderView(it)
            }
        }
        mContentBinding.refreshLayout.let { refreshLayout ->
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableRefresh(false)
            if (openRefresh()) {
                refreshLayout.setOnRefreshListener(this::refresh)
            }
            if (openLoadMore()) {
                refreshLayout.setOnLoadMoreListener(this::loadMore)
            }
        }
    }

    override fun onCreateContentView(): ViewBinding {
        // Also assigns viewBinding, because getContentView here does not go through BaseFragment's
        // version and mContentBinding would otherwise throw.
        return initContentView().also { viewBinding = it }
    }

    override fun loadData() {
        super.loadData()
        showListLoading()
    }

    open fun refresh(refresh: RefreshLayout) {
        displayRefreshAnim(true)
        mCurrentPage = 1
        requestData()
    }

    open fun loadMore(layout: RefreshLayout) {
        mCurrentPage += 1
        requestData()
    }

    abstract fun requestData(): Any?

    override fun getListLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun getListLoadingLayout(): ViewBinding {
        return LayoutPageLoadingBinding.inflate(layoutInflater)
    }

    override fun getListErrorLayout(): ViewBinding {
        return LayoutPageErrorBinding.inflate(layoutInflater).also {
            Timber.d("初始化错误布局")
            it.btnReload.setOnClickListener { view ->
                if (!AntiShakeUtils.isInvalidClick(view, 800L)) {
                    onReloadClicked()
                }
            }
        }
    }

    override fun getListEmptyLayout(): ViewBinding {
        return LayoutPageEmptyBinding.inflate(layoutInflater).also { binding ->
            Timber.d("初始化空布局")
            // A null from loadEmptyText keeps the layout's own text.
            loadEmptyText()?.let { binding.tvPageEmpty.setText(it) }
        }
    }

    override fun showListLoading() {
        changeListStatus(mLoadingBinding)
        if (openRefresh()) {
            // With refresh open, the first load goes through refresh so the page resets and the
            // animation starts; otherwise requestData runs with the current mCurrentPage.
            mContentBinding.refreshLayout.let { refresh(it) }
        } else {
            requestData()
        }
    }

    override fun showListError() {
        changeListStatus(mErrorBinding)
    }

    override fun showEmptyLayout() {
        changeListStatus(mEmptyBinding)
    }

    private fun changeListStatus(viewBinding: ViewBinding?) {
        viewBinding?.let {
            // Clearing the data lets the adapter show the given root as its empty view; a null
            // binding leaves the list untouched.
            mAdapter.setList(null)
            mAdapter.setEmptyView(it.root)
        }
    }

    protected fun displayRefreshAnim(start: Boolean) {
        if (start) {
            mContentBinding.lottieRefresh.playAnimation()
        } else {
            mContentBinding.lottieRefresh.pauseAnimation()
        }
    }

    /**
     * 处理请求加载
     */
    protected fun handleRequestLoading() {
        // The opposite gesture is disabled while a request runs: a pull-to-refresh blocks
        // load-more, otherwise refresh is blocked until the result re-enables it.
        mContentBinding.refreshLayout.let { if (it.isRefreshing) it.setEnableLoadMore(false) else it.setEnableRefresh(false) }
    }

    /**
     * 处理请求成功
     *
     * @param list 将列表数据放到Adapter中展示
     */
    protected fun handleRequestSuccess(list: List<D>?) {
        mContentBinding.refreshLayout.let {
            // The first response and refresh results replace the list, and any other response is a
            // load-more page appended to it.
            if (it.isRefreshing || mIsFirstEnter) {
                if (mIsFirstEnter) {
                    it.setEnableLoadMore(openLoadMore())
                    it.setEnableRefresh(openRefresh())
                    mIsFirstEnter = false
                }
                if (openLoadMore()) {
                    // A null list turns load-more off, while an empty list keeps it on and shows
                    // the empty layout.
                    it.setEnableLoadMore(null != list)
                }
                if (list?.isEmpty() == true) {
                    showEmptyLayout()
                }
                it.finishRefresh(true)
                mAdapter.setNewInstance(list?.toMutableList())
            } else {
                it.setEnableRefresh(openRefresh())
                if (list?.isNotEmpty() == true) {
                    it.finishLoadMore(true)
                    mAdapter.addData(list)
                } else {
                    // A null or empty page ends paging and puts the footer into its no-more-data
                    // state.
                    it.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    protected fun handleRequestFail() {
        mContentBinding.refreshLayout.apply {
            // When the first request or a refresh fails, the animation stops and the error layout
            // appears, and its reload button leads to onReloadClicked.
            if (isRefreshing || mIsFirstEnter) {
                displayRefreshAnim(false)
                finishRefresh(false)
                showListError()
            } else {
                setEnableRefresh(openRefresh())
                finishLoadMore(false)
                // Undoes the increment from loadMore so the next attempt asks for the same page
                // again.
                mCurrentPage -= 1
            }
        }
    }

    override fun isNarBar(): Boolean = false
}
