/*
 * Holds one view for each page state (error, empty, network, loading and content), each built by
 * PageStateCallback and added hidden, all sharing the area below an optional navigation bar. Each
 * view has a matching ShowState object that gets the shared in and out animations and this
 * container. The showXxxPage methods move mLastSate from one state to the next by dismissing the
 * old state and then showing the new one. All five views are measured to the same size and laid
 * out at the same top, so which one is seen is left to what the ShowState objects do in show and
 * dismiss.
 */
package com.cyrevo.kaoyan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Animation
import com.cyrevo.kaoyan.common.R
import com.cyrevo.kaoyan.common.base.state.PageStateCallback
import com.cyrevo.kaoyan.common.base.state.ShowState
import com.cyrevo.kaoyan.common.base.state.impl.ContentState
import com.cyrevo.kaoyan.common.base.state.impl.EmptyState
import com.cyrevo.kaoyan.common.base.state.impl.ErrorState
import com.cyrevo.kaoyan.common.base.state.impl.LoadingState
import com.cyrevo.kaoyan.common.base.state.impl.NetworkState
import com.cyrevo.kaoyan.common.base.state.impl.NoneState

/**
 * 页面状态切换控件，支持Empty、Loading、Error、Network、Content
 */
class TabPageStateView(
    context: Context,
    private val pageCallback: PageStateCallback,
    attributeSet: AttributeSet? = null,
) : LayoutViewGroup(context, attributeSet) {

    /** 标题栏 */
    val navBarView: NavBarView = NavBarView(context).apply {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        // The bar is always created, but it is only a child when isNarBar() is true.
        if (pageCallback.isNarBar()) this@TabPageStateView.addView(this)
    }

    /**
     * One pair of animations is built once and handed to every state in initPageState.
     */
    private val mAnimIn: Animation = pageCallback.onCreateAnimationIn()

    private val mAnimOut: Animation = pageCallback.onCreateAnimationOut()


    /** 当出现错误时候 */
    val layoutPageError: View = pageCallback.onCreateErrorView().root.apply {
        id = R.id.layout_page_error
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        // Every page view starts GONE; the constructor itself never makes one visible.
        visibility = GONE
        this@TabPageStateView.addView(this)
    }

    /** 当出现数据为空的时候 */
    val layoutPageEmpty: View = pageCallback.onCreateEmptyView().root.apply {
        id = R.id.layout_page_empty
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        visibility = GONE
        this@TabPageStateView.addView(this)
    }

    /** 没有网络的时候 */
    val layoutPageNetwork: View = pageCallback.onCreateNetworkView().root.apply {
        id = R.id.layout_page_network
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        visibility = GONE
        this@TabPageStateView.addView(this)
    }

    /** 当加载中 */
    val layoutPageLoading: View = pageCallback.onCreateLoadingView().root.apply {
        id = R.id.layout_page_loading
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        visibility = GONE
        this@TabPageStateView.addView(this)
    }

    /** 正常数据展示时候 */
    val layoutPageContent: View = pageCallback.onCreateContentView().root.apply {
        id = R.id.layout_page_content
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        visibility = GONE
        // The content view is added last, so if more than one page view is visible at the same
        // time, it draws above the others.
        this@TabPageStateView.addView(this)
    }

    /** 界面状态 */
    private val mEmptyState: ShowState = EmptyState()
    private val mLoadingState: ShowState = LoadingState()
    private val mErrorState: ShowState = ErrorState()
    private val mContentState: ShowState = ContentState()
    private val mNetworkState: ShowState = NetworkState()

    /**
     * Starts as a NoneState, so the first showXxxPage call has a current state to dismiss.
     */
    private var mLastSate: ShowState = NoneState()

    /**
     * This init block comes after every property above, so the animations and views already exist
     * when initPageState uses them.
     */
    init {
        initPageState(mEmptyState)
        initPageState(mLoadingState)
        initPageState(mErrorState)
        initPageState(mNetworkState)
        initPageState(mContentState)
    }

    private fun initPageState(showState: ShowState) {
        showState.setAnimIn(mAnimIn)
        showState.setAnimOut(mAnimOut)
        showState.setFragmentView(this)
    }

    /** 显示主界面 */
    fun showContentPage(anim: Boolean) {
        // If the content state is already current, the call does nothing, so no animation replays.
        // Otherwise the old state is dismissed before the new one is shown, and the new one
        // becomes mLastSate.
        if (mLastSate != mContentState) {
            mLastSate.dismiss(anim)
            mContentState.show(anim)
            mLastSate = mContentState
        }

    }

    /** 显示没有数据界面 */
    fun showEmptyPage(anim: Boolean) {
        // Same switch as showContentPage, but for the empty state; the four other show methods
        // follow this pattern.
        if (mLastSate != mEmptyState) {
            mLastSate.dismiss(anim)
            mEmptyState.show(anim)
            mLastSate = mEmptyState
        }
    }

    /** 显示错误界面 */
    fun showErrorPage(anim: Boolean) {
        if (mLastSate != mErrorState) {
            mLastSate.dismiss(anim)
            mErrorState.show(anim)
            mLastSate = mErrorState
        }
    }

    /** 显示正在加载中界面 */
    fun showLoadingPage(anim: Boolean) {
        if (mLastSate != mLoadingState) {
            mLastSate.dismiss(anim)
            mLoadingState.show(anim)
            mLastSate = mLoadingState
        }
    }

    /** 显示没有网络的界面 */
    fun showNetworkPage(anim: Boolean) {
        if (mLastSate != mNetworkState) {
            mLastSate.dismiss(anim)
            mNetworkState.show(anim)
            mLastSate = mNetworkState
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The child specs below are built from the measuredWidth and measuredHeight left by
        // super.onMeasure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // bar高度
        navBarView.measure(
            toAtMostMeasureSpec(measuredWidth),
            toExactlyMeasureSpec(navBarView.measuredHeight)
        )

        // 计算内容高度
        // 1、计算出内容区布局的高度，高度为 container的高度 - navbar的高度
        val pageContentHeight =
            if (pageCallback.isNarBar()) {
                // Uses the bar height from the measure call just above. Example: a 1920 px
                // container with a 144 px bar leaves 1776 px for each page view.
                measuredHeight - navBarView.measuredHeight
            } else {
                // Without a bar the page views take the full height, even though navBarView was
                // still measured above.
                measuredHeight
            }

        // 测量 内容
        layoutPageEmpty.measure(
            toExactlyMeasureSpec(measuredWidth),
            toExactlyMeasureSpec(pageContentHeight)
        )

        layoutPageError.measure(
            toExactlyMeasureSpec(measuredWidth),
            toExactlyMeasureSpec(pageContentHeight)
        )

        layoutPageNetwork.measure(
            toExactlyMeasureSpec(measuredWidth),
            toExactlyMeasureSpec(pageContentHeight)
        )

        layoutPageLoading.measure(
            toExactlyMeasureSpec(measuredWidth),
            toExactlyMeasureSpec(pageContentHeight)
        )

        // Every page view gets the same exact width and height whether or not it is visible, so
        // each one already has its size when a state switch shows it.
        layoutPageContent.measure(
            toExactlyMeasureSpec(measuredWidth),
            toExactlyMeasureSpec(pageContentHeight)
        )

        setMeasuredDimension(
            toAtMostMeasureSpec(measuredWidth),
            toAtMostMeasureSpec(measuredHeight)
        )
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = 0

        // app bar 不需要 margin 顶塞到顶部
        if (pageCallback.isNarBar()) {
            // The bar is placed at the container's top edge with no offset.
            layout(navBarView, l = 0, t = 0)
            // The content starts right below the measured height of navBarView.
            top = navBarView.measuredHeight
        }

        // All five page views share the same origin, so they overlap exactly in the area below the
        // bar.
        layout(layoutPageEmpty, l = 0, t = top)
        layout(layoutPageError, l = 0, t = top)
        layout(layoutPageNetwork, l = 0, t = top)
        layout(layoutPageLoading, l = 0, t = top)
        layout(layoutPageContent, l = 0, t = top)
    }


}
