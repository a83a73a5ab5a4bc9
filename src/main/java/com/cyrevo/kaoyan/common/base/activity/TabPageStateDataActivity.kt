/*
 * Adds data-driven tabs to TabPageStateActivity. A subclass passes a list of items of type D to
 * setTabData, and the abstract getTabData and getTabFragment turn that list into tab titles and
 * pages. Those are pushed into the tab strip and into a new ViewPager2 adapter. initUiAndListener
 * wires the strip and the pager so each follows the other's position.
 */
package com.cyrevo.kaoyan.common.base.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyrevo.kaoyan.widget.tab.SlidingTabLayout
import androidx.viewpager2.widget.ViewPager2

abstract class TabPageStateDataActivity<D> : TabPageStateActivity() {

    // 默认顶部Tab
    private var mTabData: MutableList<String> = ArrayList()
    private var mTabFragments: MutableList<Fragment> = ArrayList()

    /**
     * 默认Tab是否等间距，默认true
     */
    protected open fun isTabEqual(): Boolean = true

    /**
     * 设置Tab的状态及table对应的fragment
     */
    protected fun setTabData(tabData: MutableList<D>) {
        // Titles are set before the adapter. Tab position i selects page i, so both getters should
        // return lists in the same order and of the same length.
        setMTabData(getTabData(tabData))
        setMTabFragments(getTabFragment(tabData))
    }

    /**
     * Tab内容数据
     */
    abstract fun getTabData(tabData: MutableList<D>): MutableList<String>

    /**
     * Tab对应页面
     */
    abstract fun getTabFragment(tabData: MutableList<D>): MutableList<Fragment>

    /**
     * 设置tab内，文字左右两边距离
     */
    protected open fun getTabPadding(): Float {
        return 0f
    }

    private fun setMTabData(mTabData: MutableList<String>) {
        this.mTabData = mTabData
        mContentBinding.tabCommon.setTabData(mTabData)
    }

    private fun setMTabFragments(mTabFragments: MutableList<Fragment>) {
        this.mTabFragments = mTabFragments
        mContentBinding.viewPager.adapter=SlidingTabLayout.TabViewPageStateAdapter(this, mTabFragments)
    }

    override fun initUiAndListener(bundle: Bundle?) {
        val commonTabLayout = mContentBinding.tabCommon
        // setTabSpaceEqual is called only to switch equal spacing off, passing false and
        // getTabPadding, which is 0f unless overridden.
        if (!isTabEqual()) {
            commonTabLayout.setTabSpaceEqual(isTabEqual(), getTabPadding())
        }
        // A tab tap scrolls the pager smoothly. The resulting onPageSelected then sets the same
        // tab again, which closes the two-way sync.
        commonTabLayout.setTabChooseListener { position ->
            mContentBinding.viewPager.setCurrentItem(position, true)
        }

        val viewPager2 = mContentBinding.viewPager
        //关闭ViewPager2内部RecyclerView的越界效果
        viewPager2.getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        //滑动监听
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mContentBinding.tabCommon.setCurrentTab(position)
            }
        })

    }

}
