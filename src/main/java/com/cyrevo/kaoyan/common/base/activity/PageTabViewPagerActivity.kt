/*
 * Base activity that pairs a SlidingTabLayout with a ViewPager2 below a PageTitleView. The titles
 * from getTabData feed both the tab strip and getTabFragment, which builds the pages. Tab clicks
 * move the pager, and a page-change callback moves the tab selection back, so swipes and clicks
 * keep the two in step.
 */
package com.cyrevo.kaoyan.common.base.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.cyrevo.kaoyan.common.base.state.TitleCallback
import com.cyrevo.kaoyan.common.databinding.ActivityPageTabViewpagerBinding
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.cyrevo.kaoyan.common.widget.PageTitleView
import com.cyrevo.kaoyan.widget.tab.SlidingTabLayout

abstract class PageTabViewPagerActivity : BaseActivity<ActivityPageTabViewpagerBinding>(),
    TitleCallback {

    override fun getContentView(): View =
        PageTitleView(this, this).apply {
            if (isNarBar()) {
                setNarBar(navBarView)
            }
        }

    override fun onCreateContentView(): ViewBinding = initContentView().also { mContentBinding = it }

    override fun initContentView(): ActivityPageTabViewpagerBinding {
        return ActivityPageTabViewpagerBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        val tabData = getTabData()
        mContentBinding.tabCommon.run {
            setTabData(tabData)
            // A tab click scrolls the pager to the same index with smooth scrolling.
            setTabChooseListener { position ->
                mContentBinding.viewPager.setCurrentItem(position, true)
            }
        }
        mContentBinding.viewPager.run {
            //去掉viewPage2默认阴影
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            //设置适配器
            adapter = SlidingTabLayout.TabViewPageStateAdapter(this@PageTabViewPagerActivity,getTabFragment(tabData))
            //注册监听,动态绑定tab状态
            registerOnPageChangeCallback(object:ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the selected tab in step when the user swipes between pages.
                    mContentBinding.tabCommon.currentTab = position
                }
            })

        }
    }

    abstract fun getTabFragment(tabData: List<String>): List<Fragment>

    abstract fun getTabData(): List<String>

    abstract fun setNarBar(navBarView: NavBarView)
}
