/*
 * Base activity for tab-plus-ViewPager2 screens. It wraps a fixed ActivityPageTabViewpagerBinding
 * in a TabPageStateView that also carries a nav bar and loading, empty, error and no-network
 * pages. getContentView builds that view, passes the activity as its PageStateCallback and hands
 * the nav bar to setNarBar. onCreateContentView inflates the tab layout and stores it in
 * mContentBinding for subclasses. The error, empty and network factories keep their text and icon
 * views so the protected show... setters can restyle those pages, and the reload button forwards
 * taps to onReloadClicked.
 */
package com.cyrevo.kaoyan.common.base.activity

import android.view.View
import android.view.animation.Animation
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.cyrevo.kaoyan.common.base.state.PageStateCallback
import com.cyrevo.kaoyan.common.databinding.ActivityPageTabViewpagerBinding
import com.cyrevo.kaoyan.common.databinding.LayoutPageEmptyBinding
import com.cyrevo.kaoyan.common.databinding.LayoutPageErrorBinding
import com.cyrevo.kaoyan.common.databinding.LayoutPageLoadingBinding
import com.cyrevo.kaoyan.common.databinding.LayoutPageNetworkBinding
import com.cyrevo.kaoyan.common.libraries.extensions.getAnimation
import com.cyrevo.kaoyan.common.libraries.utils.AntiShakeUtils
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.cyrevo.kaoyan.common.widget.TabPageStateView

/**
 * Activity基类
 */
abstract class TabPageStateActivity : BaseActivity<ActivityPageTabViewpagerBinding>(), PageStateCallback {

    /**
     * Assigned only after setNarBar returns. A setNarBar override must therefore use its
     * navBarView argument and not this field, which is still uninitialized at that point.
     */
    protected lateinit var mTabPageStateView: TabPageStateView

    override fun getContentView(): View {
        val tabPageStateView = TabPageStateView(this, this)
        // Unlike PageTitleStatusActivity, setNarBar is called unconditionally here, and isNarBar
        // is not consulted.
        setNarBar(tabPageStateView.navBarView)
        mTabPageStateView = tabPageStateView
        return tabPageStateView
    }

    override fun onCreateAnimationIn(): android.view.animation.Animation {
        return getAnimation(android.R.anim.fade_in)
    }

    override fun onCreateAnimationOut(): android.view.animation.Animation {
        return getAnimation(android.R.anim.fade_out)
    }

    override fun onCreateContentView(): ViewBinding {
        val contentBinding = initContentView()
        // Keeping the binding in mContentBinding is what lets TabPageStateDataActivity reach
        // tabCommon and viewPager later.
        mContentBinding = contentBinding
        return contentBinding
    }

    override fun initContentView(): ActivityPageTabViewpagerBinding {
        // Inflated without a parent, so attaching the root view is left to whoever calls
        // onCreateContentView.
        return ActivityPageTabViewpagerBinding.inflate(layoutInflater)
    }

    //失败，错误页
    private var mTvError: AppCompatTextView? = null
    override fun onCreateErrorView(): ViewBinding {
        val errorBinding = LayoutPageErrorBinding.inflate(layoutInflater, null, false)
        mTvError = errorBinding.tvPageError
        errorBinding.btnReload.setOnClickListener {
            // Taps that AntiShakeUtils.isInvalidClick rejects within 800 ms never reach
            // onReloadClicked.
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
        // The loading page keeps no view references, so it has no matching setter.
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
        // This is a no-op until onCreateEmptyView has run and cached the text view.
        mTvEmpty?.text = empty
    }

    protected fun showEmptyIconText(@DrawableRes emptyResId: Int) {
        mIvEmpty?.setImageResource(emptyResId)
    }

    /**
     * 设置无网络提示语 默认空
     */
    protected fun showNetworkText(empty: String) {
        // Like the empty-page setters, this does nothing before onCreateNetworkView has inflated
        // the network page.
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
