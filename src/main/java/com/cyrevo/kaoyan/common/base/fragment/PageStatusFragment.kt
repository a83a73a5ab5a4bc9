/*
 * Base fragment whose root view is a PageTitleStateView, built with this fragment as its
 * PageStateCallback so the view can ask it for fade animations and for the content, loading,
 * error, empty and network layouts. Each onCreate*View method inflates a fresh binding and keeps
 * the text and image views that subclasses may change through the protected show helpers. Those
 * helpers do nothing until the matching layout has been created. The error layout's reload button
 * forwards to onReloadClicked, which subclasses override.
 */
package com.cyrevo.kaoyan.common.base.fragment

import android.view.View
import android.view.animation.Animation
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.cyrevo.kaoyan.common.base.state.PageStateCallback
import com.cyrevo.kaoyan.common.databinding.LayoutPageEmptyBinding
import com.cyrevo.kaoyan.common.databinding.LayoutPageErrorBinding
import com.cyrevo.kaoyan.common.databinding.LayoutPageLoadingBinding
import com.cyrevo.kaoyan.common.databinding.LayoutPageNetworkBinding
import com.cyrevo.kaoyan.common.libraries.extensions.getAnimation
import com.cyrevo.kaoyan.common.libraries.utils.AntiShakeUtils
import com.cyrevo.kaoyan.common.widget.PageTitleStateView

abstract class PageStatusFragment<T : ViewBinding> : BaseFragment<T>(), PageStateCallback {

    /**
     * Assigned only in getContentView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mStatusPageTitleView: PageTitleStateView

    /**
     * Null until onCreateEmptyView runs, which is why the empty helpers use safe calls and
     * silently do nothing before then.
     */
    private var mTvEmpty: AppCompatTextView? = null
    private var mIvEmpty: AppCompatImageView? = null
    private var mTvError: AppCompatTextView? = null

    /**
     * Null until onCreateNetworkView runs, so the network helpers are no-ops until that layout
     * exists.
     */
    private var mTvNetwork: AppCompatTextView? = null
    private var mIvNetwork: AppCompatImageView? = null

    /**
     * 把页面的根布局设置为[mStatusPageTitleView]
     *
     * 除非特殊情况，其他情况子类忽略此方法
     */
    override fun getContentView(): View {
        // Passing this gives the view the fragment as its PageStateCallback, linking the view to
        // the layout and animation factories below.
        mStatusPageTitleView = PageTitleStateView(requireContext(), this)
        return mStatusPageTitleView
    }

    override fun onCreateAnimationIn(): Animation {
        return getAnimation(this, android.R.anim.fade_in)
    }

    override fun onCreateAnimationOut(): Animation {
        return getAnimation(this, android.R.anim.fade_out)
    }

    /**
     * The subclass binding is also stored in viewBinding before it is returned, so the fragment
     * can reach it through that property.
     */
    override fun onCreateContentView(): ViewBinding {
        return initContentView().apply {
            this@PageStatusFragment.viewBinding = this
        }
    }

    /**
     * Overrides the TitleCallback default of true.
     */
    override fun isNarBar(): Boolean = false

    override fun onCreateErrorView(): ViewBinding {
        // Inflated with no parent and without attaching, so whoever receives the binding must add
        // its root to a container.
        val mErrorLayoutBinding = LayoutPageErrorBinding.inflate(layoutInflater, null, false)
        mTvError = mErrorLayoutBinding.tvPageError
        // 防抖：800ms 内的重复点击不响应
        mErrorLayoutBinding.btnReload.setOnClickListener {
            if (!AntiShakeUtils.isInvalidClick(it, 800L)) {
                // Does nothing unless a subclass overrides it.
                onReloadClicked()
            }
        }
        return mErrorLayoutBinding
    }

    override fun onCreateEmptyView(): ViewBinding {
        val mEmptyLayoutBinding = LayoutPageEmptyBinding.inflate(layoutInflater, null, false)
        mTvEmpty = mEmptyLayoutBinding.tvPageEmpty
        mIvEmpty = mEmptyLayoutBinding.ivPageEmpty
        return mEmptyLayoutBinding
    }

    override fun onCreateLoadingView(): ViewBinding {
        return LayoutPageLoadingBinding.inflate(layoutInflater, null, false)
    }

    override fun onCreateNetworkView(): ViewBinding {
        val mNetworkLayoutBinding = LayoutPageNetworkBinding.inflate(layoutInflater, null, false)
        mTvNetwork = mNetworkLayoutBinding.tvPageNetwork
        mIvNetwork = mNetworkLayoutBinding.ivPageNetwork
        return mNetworkLayoutBinding
    }

    protected fun showEmptyText(empty: String) {
        mTvEmpty?.text = empty
    }

    protected fun showEmptyIconText(@DrawableRes emptyResId: Int) {
        // Replaces the empty-state image each call; ignored if the empty layout has not been
        // created.
        mIvEmpty?.setImageResource(emptyResId)
    }

    protected fun showNetworkText(empty: String) {
        mTvNetwork?.text = empty
    }

    protected fun showNetworkIconText(@DrawableRes emptyResId: Int) {
        mIvNetwork?.setImageResource(emptyResId)
    }

    open fun onReloadClicked() { }
}
