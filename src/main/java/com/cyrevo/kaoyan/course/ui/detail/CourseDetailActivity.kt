/*
 * Shows a course detail screen with a collapsing header, holding the cover and title, above a
 * two-page ViewPager2 driven by a sliding tab bar. initUiAndListener wires the back button, the
 * scroll-driven toolbar fade, the tabs and the pages. loadData requests the offline course detail
 * through CourseViewModel and observes its LiveData. On success, displayCourseUi loads the banner
 * and passes data to the pages by list index. mProductId and mProductTitle are read during setup
 * and loading, so they need values before those methods run.
 */
package com.cyrevo.kaoyan.course.ui.detail

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import coil.load

import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import com.cyrevo.kaoyan.common.base.activity.BaseActivity
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.common.libraries.extensions.getDp
import com.cyrevo.kaoyan.common.libraries.extensions.getStringArray
import com.cyrevo.kaoyan.common.libraries.utils.AntiShakeUtils
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineDetailResponse
import com.cyrevo.kaoyan.course.databinding.CourseActivityDetailBinding
import com.cyrevo.kaoyan.course.viewmodel.CourseViewModel
import com.cyrevo.kaoyan.widget.tab.SlidingTabLayout
import com.xiaojinzi.component.Component

import org.koin.androidx.viewmodel.ext.android.viewModel

import me.jessyan.autosize.internal.CancelAdapt

import kotlin.math.abs

class CourseDetailActivity : BaseActivity<CourseActivityDetailBinding>(), CancelAdapt {

    private val mViewModel: CourseViewModel by viewModel()
    /**
     * Pages in tab order, introduction at 0 and catalogue at 1; displayCourseUi depends on these
     * positions.
     */
    private val mFragments= mutableListOf<Fragment>()

    var mProductId: String? = null
    var mProductTitle: String? = null

    override fun setStatusBarStyle(enabled: Boolean, isDarkFont: Boolean) {
        if (enabled) {
            // On M and above the status bar turns transparent so the header shows behind it, and
            // the toolbar's top margin is set to the status bar height to keep it below the bar.
            // Older versions fit system windows with black bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ImmersionBar.with(this).apply {
                    transparentStatusBar()
                    navigationBarColor(android.R.color.white)
                    statusBarDarkFont(false)
                    navigationBarDarkIcon(true)
                }.also {
                    val layoutParams = (mContentBinding.toolbar.layoutParams
                            as ViewGroup.MarginLayoutParams).apply {
                        topMargin = statusBarHeight
                    }
                    mContentBinding.toolbar.layoutParams = layoutParams
                }.init()
            } else {
                ImmersionBar.with(this).apply {
                    fitsSystemWindows(true)
                    statusBarColor(android.R.color.black)
                    statusBarDarkFont(isDarkFont)
                    navigationBarColor(android.R.color.black)
                    navigationBarDarkIcon(isDarkFont)
                }.init()
            }
        }
    }

    /**
     * Scales only the alpha channel and keeps RGB, e.g. opaque white with fraction 0.5 gives alpha
     * 127, since 255 * 0.5 = 127.5 is truncated.
     */
    private fun changeAlpha(color: Int, fraction: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val alpha = (Color.alpha(color) * fraction).toInt()
        return Color.argb(alpha, red, green, blue)
    }

    override fun initContentView(): CourseActivityDetailBinding {
        return CourseActivityDetailBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        Component.inject(this)
        // Ignore repeated clicks within 800 ms
        mContentBinding.btnFinish.setOnClickListener {
            if (!AntiShakeUtils.isInvalidClick(it, 800L)) {
                finish()
            }
        }

        mContentBinding.layoutAppbar.addOnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            val absVerticalOffset = abs(verticalOffset * 1.0f)
            // The back arrow switches to the dark icon once the header is within 44.getDp() of
            // full collapse.
            val darkThreshold = appBarLayout.totalScrollRange - 44.getDp()
            // Fraction collapsed, from 0 to 1, e.g. a scroll range of 600 and an offset of -300
            // give 0.5, so the toolbar is a half-way blend of transparent and white.
            val alpha = absVerticalOffset/appBarLayout.totalScrollRange
            mContentBinding.toolbar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, Color.WHITE, alpha))
            mContentBinding.tvTitle.alpha = alpha
            mContentBinding.btnFinish.setImageResource(if (abs(verticalOffset)>darkThreshold)
                R.drawable.vector_back_arrow_dark else R.drawable.vector_back_arrow_light)
            // Status bar icons turn dark once the toolbar is more than half white, so they stay
            // readable on the lighter background.
            ImmersionBar.with(this).statusBarDarkFont(alpha > 0.5)
                .statusBarColorInt(Color.TRANSPARENT, Color.WHITE, alpha).init()
        }

        mContentBinding.tvName.text = mProductTitle
        val titles = getStringArray(R.array.course_details_tab).toMutableList()
        mContentBinding.tabCommon.run {
            setTabData(titles)
            setTabChooseListener { pos ->
                mContentBinding.viewPager.setCurrentItem(pos, true)
            }
        }

        mFragments.run {
            add(IntroduceFragment.newInstance())
            // The catalogue page receives the product id under the key "id", and it may be null.
            val bundle = Bundle().also { bundle -> bundle.putString("id", mProductId) }
            add(CatalogueFragment.newInstance(bundle))
        }
        mContentBinding.viewPager.run {
            // The first child of ViewPager2 is its inner RecyclerView, so this removes the
            // overscroll edge effect; with user input disabled, pages change only through tab
            // taps.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            isUserInputEnabled = false
            adapter = SlidingTabLayout.TabViewPageStateAdapter(this@CourseDetailActivity, mFragments)
            // Keeps the highlighted tab in step when the page changes by code.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mContentBinding.tabCommon.currentTab = position
                }
            })
        }

    }

    override fun loadData() {
        super.loadData()
        // A null id sends no request, but the observer is still registered.
        mProductId?.let { mViewModel.getOfflineCourseDetail(it) }
        startObserver()
    }

    private fun startObserver() {

        with(mViewModel) {
            offlineCourseDetailLiveData.observe(this@CourseDetailActivity) {
                // Loading does nothing, and a Success whose data is null leaves the screen
                // unchanged.
                when(it) {
                    is State.Loading -> { }
                    is State.Success -> {
                        it.data?.let { data -> displayCourseUi(data) }
                    }
                    is State.Error -> {
                        toast(it.message)
                    }
                }
            }
        }
    }

    private fun displayCourseUi(data: CourseOfflineDetailResponse) {
        // The cover loads only when a banner URL exists, and it shows a gray color while loading
        // and on failure.
        data.banner?.let { url ->
            mContentBinding.ivCover.load(url) {
                placeholder(R.color.wd_color_999999)
                error(R.color.wd_color_999999)
            }
        }
        // The safe casts skip a page whose type doesn't match, but get throws if the list holds
        // fewer than two pages.
        with(mFragments) {
            (get(0) as? IntroduceFragment)?.setCourseWebInfo(data.detailImage)
            (get(1) as? CatalogueFragment)?.setCourseCatalogueInfo(data.count, data.catalogue.toMutableList())
        }


    }

}
