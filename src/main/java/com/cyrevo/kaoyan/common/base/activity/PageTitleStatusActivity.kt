/*
 * Base activity that wraps a subclass's view-binding content in a PageTitleStateView, which also
 * holds a nav bar and loading, empty, error and no-network pages. getContentView builds that view
 * and passes the activity as its PageStateCallback, so the view can call the onCreate...View
 * factories below to inflate each page. The error, empty and network factories keep their text and
 * icon views, so the protected show... setters can change those pages later. Subclasses supply
 * initContentView and may override onReloadClicked and setNarBar.
 */
package com.cyrevo.kaoyan.common.base.activity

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
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.cyrevo.kaoyan.common.widget.PageTitleStateView

/**
 * Activity基类
 */
abstract class PageTitleStatusActivity<T : ViewBinding> : BaseActivity<T>(), PageStateCallback {

    /**
     * Set in getContentView before setNarBar runs, so a setNarBar override can already read it.
     * Because it is lateinit, any read before getContentView throws.
     */
    protected lateinit var mStatusPageTitleView: PageTitleStateView

    override fun getContentView(): View {
        mStatusPageTitleView = PageTitleStateView(this, this)
        // The nav bar hook runs only when isNarBar is true; otherwise setNarBar is never called.
        if (isNarBar()) {
            setNarBar(mStatusPageTitleView.navBarView)
        }
        return mStatusPageTitleView
    }

    override fun onCreateAnimationIn(): Animation = getAnimation(android.R.anim.fade_in)

    override fun onCreateAnimationOut(): Animation = getAnimation(android.R.anim.fade_out)

    override fun onCreateContentView(): ViewBinding {
        // The subclass binding is stored in mContentBinding as well as returned, so subclasses
        // reach their views through that field.
        val contentBinding = initContentView()
        mContentBinding = contentBinding
        return contentBinding
    }


    //失败，错误页
    private var mTvError: AppCompatTextView? = null
    override fun onCreateErrorView(): ViewBinding {
        val errorBinding = LayoutPageErrorBinding.inflate(layoutInflater, null, false)
        mTvError = errorBinding.tvPageError
        errorBinding.btnReload.setOnClickListener {
            // onReloadClicked is skipped whenever AntiShakeUtils.isInvalidClick reports the tap
            // invalid for the 800 ms window, so rapid repeat taps can be filtered out before they
            // reach the hook.
            if (!AntiShakeUtils.isInvalidClick(it, 800L)) {
                onReloadClicked()
            }
        }
        return errorBinding
    }

    //空数据
    private var mTvEmpty: AppCompatTextView? = null
    private var mIvEmpty: AppCompatImageView? = null
    override fun onCreateEmptyView(): ViewBinding {
        val emptyBinding = LayoutPageEmptyBinding.inflate(layoutInflater, null, false)
        mTvEmpty = emptyBinding.tvPageEmpty
        mIvEmpty = emptyBinding.ivPageEmpty
        return emptyBinding
    }

    //网络数据
    private var mTvNetwork: AppCompatTextView? = null
    private var mIvNetwork: AppCompatImageView? = null
    override fun onCreateLoadingView(): ViewBinding {
        return LayoutPageLoadingBinding.inflate(layoutInflater, null, false)
    }

    override fun onCreateNetworkView(): ViewBinding {
        val networkBinding = LayoutPageNetworkBinding.inflate(layoutInflater, null, false)
        mTvNetwork = networkBinding.tvPageNetwork
        mIvNetwork = networkBinding.ivPageNetwork
        return networkBinding
    }


    /**
     * 设置无数据提示语 默认空
     */
    protected fun showEmptyText(empty: String) {
        // The view reference stays null until onCreateEmptyView has run, so a call made earlier is
        // silently dropped and not kept for later.
        mTvEmpty?.text = empty
    }

    protected fun showEmptyIconText(@DrawableRes emptyResId: Int) {
        mIvEmpty?.setImageResource(emptyResId)
    }

    /**
     * 设置无网络提示语 默认空
     */
    protected fun showNetworkText(empty: String) {
        // The same rule holds here: nothing is shown until onCreateNetworkView has cached the
        // view.
        mTvNetwork?.text = empty
    }

    protected fun showNetworkIconText(@DrawableRes emptyResId: Int) {
        mIvNetwork?.setImageResource(emptyResId)
    }


    /**
     * 重新加载按钮
     */
    protected open fun onReloadClicked() {

    }


    override fun isNarBar(): Boolean {
        return super.isNarBar()
    }

    /**
     * 初始化导航栏
     */
    protected open fun setNarBar(navBarView: NavBarView) {

    }

}
