/*
 * Base activity for a paged list shown in a RecyclerView inside a refresh layout, wrapped in a
 * PageTitleView. loadData calls showListLoading, which sets the loading view as the adapter's
 * empty view and starts the first request through refresh or requestData. The subclass's
 * requestData is expected to report back through handleRequestLoading, handleRequestSuccess and
 * handleRequestFail, which update the refresh layout and the adapter. mCurrentPage is shared by
 * all of these: refresh resets it, loadMore raises it and a failed load-more lowers it.
 * initUiAndListener must run before any show method, because mAdapter is assigned there.
 */
package com.cyrevo.kaoyan.common.base.activity

import android.os.Bundle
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
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.cyrevo.kaoyan.common.widget.PageTitleView
import timber.log.Timber

/**
 * 带有列表的基类
 */
abstract class PageListActivity<D> : BaseActivity<LayoutPageListBinding>(),
    ListCallback<D, BaseViewHolder> {
    //emptyView
    private val mEmptyBinding by lazy {
        // Inflated on the first showEmptyLayout call and reused after that.
        getListEmptyLayout()
    }

    //loadingView
    private var mLoadingBinding: ViewBinding? = null
        get() {
            // The custom getter inflates the loading binding on first read and caches it in the
            // backing field, so later reads return the same instance.
            if (field == null) {
                field = getListLoadingLayout()
            }
            return field
        }

    //errorView
    private val mErrorBinding by lazy {
        // Inflated once, so the reload click listener in getListErrorLayout is attached only once.
        getListErrorLayout()
    }

    /**
     * list数据适配器
     */
    protected lateinit var mAdapter: BaseQuickAdapter<D, BaseViewHolder>

    /**
     * 是否是第一次进入
     */
    private var mIsFirstEnter = true

    /**
     * 当前页码
     */
    protected var mCurrentPage = 1

    /**
     * The nav bar is configured through the subclass's setNarBar only when isNarBar returns true.
     */
    override fun getContentView(): View {
        val validateView = PageTitleView(this, this)
        if (isNarBar()) {
            setNarBar(validateView.navBarView)
        }
        return validateView
    }

    override fun onCreateContentView(): ViewBinding {
        // Storing the binding in mContentBinding is what gives the later methods access to rvList,
        // refreshLayout and lottieRefresh.
        return initContentView().also { mContentBinding = it }
    }

    override fun initContentView() = LayoutPageListBinding.inflate(layoutInflater)

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // mAdapter is assigned in this block, so the header view can be added only after the
        // adapter exists.
        mContentBinding.rvList.run {
            setHasFixedSize(isHasFixedSize())
            layoutManager = getListLayoutManager()
            mAdapter = getListAdapter()
            adapter = mAdapter
            getListItemDecoration()?.let { addItemDecoration(it) }

            val headerView = getListHeaderView()
            if (headerView != null) {
                mAdapter.apply {
                    // Per BaseQuickAdapter, this decides whether the header stays visible while
                    // the empty view is shown.
                    headerWithEmptyEnable = getHeaderWithEmptyEnable()
                    setHeaderView(headerView)

                }
            }
        }



        mContentBinding.refreshLayout.run {
            //关闭刷新功能
            setEnableLoadMore(false)
            // Both gestures stay disabled until the first successful response, when
            // handleRequestSuccess enables them according to openRefresh and openLoadMore.
            setEnableRefresh(false)

            // The listeners are registered only when the matching flag is on.
            if (openRefresh()) setOnRefreshListener(this@PageListActivity::refresh)

            if (openLoadMore()) setOnLoadMoreListener(this@PageListActivity::loadMore)
        }
    }

    override fun loadData() {
        // showListLoading also issues the first request, so no separate request call is needed
        // here.
        super.loadData()
        //列表默认显示loading
        showListLoading()
    }



    /**
     * 下拉刷新
     *
     * @param refresh RefreshLayout
     */
    open fun refresh(refresh: RefreshLayout) {
        // The animation is paused by displayRefreshAnim(false) in handleRequestFail.
        displayRefreshAnim(true)
        // Resetting to 1 before requestData makes the refresh fetch the first page.
        mCurrentPage = 1

        requestData()
    }

    /**
     * 上拉加载
     *
     * @param layout RefreshLayout
     */
    open fun loadMore(layout: RefreshLayout) {
        // The page is raised before the request. handleRequestFail lowers it again if this
        // load-more fails.
        mCurrentPage++
        requestData()
    }

    /**
     * 默认情况下是线性垂直布局
     * @see ListCallback.getListLayoutManager
     */
    override fun getListLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * 加载中布局
     */
    override fun getListLoadingLayout(): ViewBinding {
        return LayoutPageLoadingBinding.inflate(layoutInflater)
    }

    /**
     * 错误布局
     */
    override fun getListErrorLayout(): ViewBinding {
        val binding = LayoutPageErrorBinding.inflate(layoutInflater)
        //重新加载时
        Timber.d("初始化错误布局")
        binding.btnReload.setOnClickListener {
            // The click reaches onReloadClicked only when AntiShakeUtils.isInvalidClick does not
            // reject it with the 800 window, which stops repeated reloads from rapid taps.
            if (!AntiShakeUtils.isInvalidClick(it, 800)) {
                onReloadClicked()
            }
        }
        return binding
    }

    /**
     * 空布局
     */
    override fun getListEmptyLayout(): ViewBinding {
        val emptyBinding = LayoutPageEmptyBinding.inflate(layoutInflater)
        Timber.d("初始化空布局")
        return emptyBinding
    }

    /**
     * 显示加载中布局
     */
    override fun showListLoading() {
        // When refresh is open, going through refresh also resets mCurrentPage to 1 and starts the
        // animation. Otherwise the request is sent directly.
        changeListStatus(mLoadingBinding)
        if (openRefresh()) {
            refresh(mContentBinding.refreshLayout)
        } else {
            requestData()
        }
    }

    /**
     * 显示错误布局
     */
    override fun showListError() {
        changeListStatus(mErrorBinding)
    }

    /**
     * 显示空布局
     */
    override fun showEmptyLayout() {
        changeListStatus(mEmptyBinding)
    }

    /**
     * 改变空视图布局
     */
    private fun changeListStatus(viewBinding: ViewBinding?) {
        // A null binding is ignored. Clearing the data first lets the newly set empty view show in
        // place of any rows.
        if (viewBinding != null) {
            mAdapter.setList(null)
            mAdapter.setEmptyView(viewBinding.root)
        }
    }

    /**
     * display anim
     *
     * @param start Boolean
     */
    private fun displayRefreshAnim(start: Boolean) {
        if (start) {
            mContentBinding.lottieRefresh.playAnimation()
        } else {
            mContentBinding.lottieRefresh.pauseAnimation()
        }
    }

    /**
     * 请求之前
     */
    protected fun handleRequestLoading() {
        // While a refresh runs, load-more is disabled; otherwise refresh is disabled. This keeps
        // the two from overlapping until handleRequestSuccess or handleRequestFail re-enables
        // them.
        if (mContentBinding.refreshLayout.isRefreshing) {
            mContentBinding.refreshLayout.setEnableLoadMore(false)
        } else {
            mContentBinding.refreshLayout.setEnableRefresh(false)
        }
    }

    /**
     * 请求成功
     *
     * @param list List<D>?
     */
    protected fun handleRequestSuccess(list: List<D>?) {
        // A first load or a refresh replaces the list. Any other response is treated as a
        // load-more page and appended.
        if (mContentBinding.refreshLayout.isRefreshing || mIsFirstEnter) {//如果是首次加载数据，或刷新
            if (mIsFirstEnter) {
                //第一次进来设置其状态
                mContentBinding.refreshLayout.setEnableLoadMore(openLoadMore())
                mContentBinding.refreshLayout.setEnableRefresh(openRefresh())
                //第一次进来之后设置状态为否
                mIsFirstEnter = false
            }
            // A null list turns load-more off, and any non-null list, even an empty one, leaves it
            // on.
            if (openLoadMore()) mContentBinding.refreshLayout.setEnableLoadMore(list != null)
            // Only an empty non-null list switches to the empty layout. A null list skips this
            // step.
            if (list != null && list.isEmpty()) {
                showEmptyLayout()
            }
            mContentBinding.refreshLayout.finishRefresh(true)
            // The response replaces the adapter's data as a fresh mutable copy.
            mAdapter.setNewInstance(list?.toMutableList())
        } else {
            // Refresh, disabled by handleRequestLoading during the load-more, is restored here.
            mContentBinding.refreshLayout.setEnableRefresh(openRefresh())
            // A non-empty page is appended. An empty or null page marks the footer as having no
            // more data.
            if (!list.isNullOrEmpty()) {
                mContentBinding.refreshLayout.finishLoadMore(true)
                mAdapter.addData(list)
            } else {
                mContentBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * 处理结果异常
     */
    protected fun handleRequestFail() {
        // A failure on the first load or on a refresh shows the error layout. A failed load-more
        // instead rolls the page back: a failed request for page 3 leaves mCurrentPage at 2, so
        // the next loadMore asks for page 3 again.
        if (mContentBinding.refreshLayout.isRefreshing || mIsFirstEnter) {
            displayRefreshAnim(false)
            mContentBinding.refreshLayout.finishRefresh(false)
            showListError()
        } else {
            mCurrentPage--
            mContentBinding.refreshLayout.setEnableRefresh(openRefresh())
            mContentBinding.refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * 请求列表接口数据
     */
    abstract fun requestData()

    /**
     * Called from getContentView only when isNarBar returns true.
     */
    abstract fun setNarBar(navBarView: NavBarView)
}
