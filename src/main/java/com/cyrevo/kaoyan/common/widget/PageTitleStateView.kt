/*
 * A page container that stacks an optional NavBarView above five alternative page views: error,
 * empty, network, loading and content. All five come from a PageStateCallback, start GONE and
 * share one origin below the bar. Five ShowState objects each receive the callback's in and out
 * animations and this container. The show*Page methods switch between them by dismissing the
 * previous state and showing the new one, recording the current one in mLastSate. Title, image,
 * divider and click settings are passed straight through to the nav bar.
 */
package com.cyrevo.kaoyan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation

import androidx.appcompat.widget.AppCompatImageButton

import com.cyrevo.kaoyan.common.R
import com.cyrevo.kaoyan.common.base.state.PageStateCallback
import com.cyrevo.kaoyan.common.base.state.ShowState
import com.cyrevo.kaoyan.common.base.state.impl.ContentState
import com.cyrevo.kaoyan.common.base.state.impl.EmptyState
import com.cyrevo.kaoyan.common.base.state.impl.ErrorState
import com.cyrevo.kaoyan.common.base.state.impl.LoadingState
import com.cyrevo.kaoyan.common.base.state.impl.NetworkState
import com.cyrevo.kaoyan.common.base.state.impl.NoneState

class PageTitleStateView(
    context: Context,
    private val pageCallback: PageStateCallback,
    attributeSet: AttributeSet? = null
) : LayoutViewGroup(context, attributeSet) {

    /**
     * The bar is created even when the callback turns it off, so the pass-through setters below
     * always have a target. It becomes a child only when isNarBar() returns true.
     */
    val navBarView: NavBarView
    val layoutPageError: View
    val layoutPageEmpty: View
    val layoutPageNetwork: View
    val layoutPageLoading: View
    val layoutPageContent: View

    /**
     * Both animations are created once by the callback and shared by every ShowState through
     * initPageState.
     */
    private val mAnimOut: Animation
    private val mAnimIn: Animation


    private val mEmptyState: ShowState//空页面
    private val mLoadingState: ShowState//加载页面
    private val mErrorState: ShowState//请求错误页面
    private val mContentState: ShowState//内容页面
    private val mNetworkState: ShowState//网络页面

    //获取上一次页面的状态
    private var mLastSate: ShowState

    init {
        navBarView = NavBarView(
            context
        ).apply {
            layoutParams = LayoutViewGroup.LayoutParams(
                LayoutViewGroup.LayoutParams.WRAP_CONTENT,
                LayoutViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (pageCallback.isNarBar())
                this@PageTitleStateView.addView(this)
        }


        mAnimIn = pageCallback.onCreateAnimationIn()
        mAnimOut = pageCallback.onCreateAnimationOut()


        // Each binding root gets a fixed id, starts GONE and is added in this order: error, empty,
        // network, loading, content. Because all five fill the same area, the later ones draw
        // above the earlier ones by default.
        layoutPageError = pageCallback.onCreateErrorView().root.apply {
            id = R.id.layout_page_error
            layoutParams = LayoutViewGroup.LayoutParams(
                LayoutViewGroup.LayoutParams.WRAP_CONTENT,
                LayoutViewGroup.LayoutParams.WRAP_CONTENT
            )
            visibility = View.GONE
            this@PageTitleStateView.addView(this)
        }

        layoutPageEmpty = pageCallback.onCreateEmptyView().root.apply {
            id = R.id.layout_page_empty
            layoutParams = LayoutViewGroup.LayoutParams(
                LayoutViewGroup.LayoutParams.WRAP_CONTENT,
                LayoutViewGroup.LayoutParams.WRAP_CONTENT
            )
            visibility = View.GONE
            this@PageTitleStateView.addView(this)
        }

        layoutPageNetwork = pageCallback.onCreateNetworkView().root.apply {
            id = R.id.layout_page_network
            layoutParams = LayoutViewGroup.LayoutParams(
                LayoutViewGroup.LayoutParams.WRAP_CONTENT,
                LayoutViewGroup.LayoutParams.WRAP_CONTENT
            )
            visibility = View.GONE
            this@PageTitleStateView.addView(this)
        }


        layoutPageLoading = pageCallback.onCreateLoadingView().root.apply {
            id = R.id.layout_page_loading
            layoutParams = LayoutViewGroup.LayoutParams(
                LayoutViewGroup.LayoutParams.WRAP_CONTENT,
                LayoutViewGroup.LayoutParams.WRAP_CONTENT
            )
            visibility = View.GONE
            this@PageTitleStateView.addView(this)
        }


        layoutPageContent = pageCallback.onCreateContentView().root.apply {
            id = R.id.layout_page_content
            layoutParams = LayoutViewGroup.LayoutParams(
                LayoutViewGroup.LayoutParams.WRAP_CONTENT,
                LayoutViewGroup.LayoutParams.WRAP_CONTENT
            )
            visibility = View.GONE
            this@PageTitleStateView.addView(this)
        }


        mEmptyState = EmptyState()
        mLoadingState = LoadingState()
        mErrorState = ErrorState()
        mContentState = ContentState()
        mNetworkState = NetworkState()

        // Starting from NoneState gives the first show*Page call a previous state to dismiss.
        mLastSate = NoneState()

        // This runs after the five views are added and both animations are created, so each state
        // gets a fully built container.
        initPageState(mEmptyState)
        initPageState(mLoadingState)
        initPageState(mErrorState)
        initPageState(mNetworkState)
        initPageState(mContentState)
    }

    fun setLeftInvoke(block: (AppCompatImageButton) -> Unit) {
        navBarView.setLeftInvoke(block)
    }

    fun setRightInvoke(block: (AppCompatImageButton) -> Unit) {
        navBarView.setRightInvoke(block)
    }

    /**
     * The value is stored here and passed on. NavBarView's setter also makes the left button
     * visible.
     */
    var leftImage: Int = 0
        set(value) {
            navBarView.leftImage = value
            field = value
        }

    var rightImage: Int = 0
        set(value) {
            navBarView.rightImage = value
            field = value
        }
    var title: String? = null
        set(value) {
            navBarView.title = value
            field = value
        }

    /**
     * The default false matches the divider's initial GONE without running this setter.
     */
    var showLine: Boolean = false
        set(value) {
            navBarView.showLine(value)
            field = value
        }

    var displayLeftButton = true
        set(value) {
            navBarView.displayLeftButton = value
            field = value
        }


    /**
     * Every state gets the same pair of animations and this container as the view it acts on.
     */
    private fun initPageState(showState: ShowState) {
        showState.setAnimIn(mAnimIn)
        showState.setAnimOut(mAnimOut)
        showState.setFragmentView(this)
    }

    /**
     * Nothing happens when the content state is already current, so repeated calls do not dismiss
     * and show it again. Otherwise the previous state is dismissed first and the new one shown,
     * both with the same anim flag, and it becomes mLastSate.
     */
    fun showContentPage(anim: Boolean) {
        if (mLastSate != mContentState) {
            mLastSate.dismiss(anim)
            mContentState.show(anim)
            mLastSate = mContentState
        }
    }

    /**
     * Same switch pattern as showContentPage, for the empty state.
     */
    fun showEmptyPage(anim: Boolean) {
        if (mLastSate != mEmptyState) {
            mLastSate.dismiss(anim)
            mEmptyState.show(anim)
            mLastSate = mEmptyState
        }
    }

    fun showErrorPage(anim: Boolean) {
        if (mLastSate != mErrorState) {
            mLastSate.dismiss(anim)
            mErrorState.show(anim)
            //记录本次切换状态
            mLastSate = mErrorState
        }
    }

    /**
     * Same switch pattern, for the loading state. Calling this twice in a row only shows it once.
     */
    fun showLoadingPage(anim: Boolean) {
        if (mLastSate != mLoadingState) {
            mLastSate.dismiss(anim)
            mLoadingState.show(anim)
            mLastSate = mLoadingState
        }
    }

    /**
     * Same switch pattern, for the network state.
     */
    fun showNetworkPage(anim: Boolean) {
        if (mLastSate != mNetworkState) {
            mLastSate.dismiss(anim)
            mNetworkState.show(anim)
            mLastSate = mNetworkState
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs first so that measuredWidth and measuredHeight below hold this pass's sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The nav bar's height is read before its measure call below. Example: a measuredHeight of
        // 800 and a bar of 44 with no margins leave 756 for each page view; without the bar, the
        // page views get the full 800.
        val resultHeight =
            if (pageCallback.isNarBar()) measuredHeight - navBarView.getMeasureHeightWithMargins() else measuredHeight
        // The bar is stretched to the full width but keeps its existing measured height.
        navBarView.measure(
            toExactlyMeasureSpec(measuredWidth),
            toExactlyMeasureSpec(navBarView.measuredHeight)
        )
        // Each page view gets exactly the full width and the remaining height, whether it is
        // visible or not.
        layoutPageEmpty.measure(toExactlyMeasureSpec(measuredWidth), toExactlyMeasureSpec(resultHeight))
        layoutPageError.measure(toExactlyMeasureSpec(measuredWidth), toExactlyMeasureSpec(resultHeight))
        layoutPageNetwork.measure(toExactlyMeasureSpec(measuredWidth), toExactlyMeasureSpec(resultHeight))
        layoutPageLoading.measure(
            toExactlyMeasureSpec(measuredWidth),
            toExactlyMeasureSpec(resultHeight)
        )
        layoutPageContent.measure(
            toExactlyMeasureSpec(measuredWidth),
            toExactlyMeasureSpec(resultHeight)
        )
        setMeasuredDimension(
            toAtMostMeasureSpec(measuredWidth),
            toAtMostMeasureSpec(measuredHeight)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        // Stays 0 when there is no bar, so the page views start at the top.
        var bottom = 0
        if (pageCallback.isNarBar()) {
            navBarView.layout(0, 0, )
            bottom = navBarView.bottom
        }

        // All five page views share this origin; only their visibility decides which one is seen.
        layoutPageEmpty.layout(0, bottom, )
        layoutPageError.layout(0, bottom,)
        layoutPageNetwork.layout(0, bottom,)
        layoutPageLoading.layout(0, bottom,)
        layoutPageContent.layout(0, bottom,)

    }
}
