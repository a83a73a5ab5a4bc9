/*
 * Builds a two-tab pager with one text tab per fragment, kept in step both ways: tapping a tab
 * moves the pager, and swiping the pager recolours the tabs. No presenter is involved.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.ui.fragment.CollectCourseFragment;
import com.cyrevo.kaoyan.ui.fragment.CollectQuestionFragment;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

/**
 * 我的收藏: favourite courses and favourite questions, one tab each.
 */
public class LiveCollectionNewAc2 extends BaseActivity {
    private ViewPager mPager;
    /**
     * Index i of mTabs must match index i of mFragments: 0 is courses, 1 is questions.
     */
    private TextView[] mTabs;
    /**
     * Both fragments are built when the activity object is created and handed out by getItem, so
     * each pager slot always returns the same instance.
     */
    private final Fragment[] mFragments = {CollectCourseFragment.newInstance(), CollectQuestionFragment.newInstance()};

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_live_collection_new;
    }

    @Override
    public void initView() {
        super.initView();
        CustomToolBar bar = findViewById(R.id.customtool_bar);
        bar.setTitleText("我的收藏");
        bar.setLeftImgClick(v -> finish());
        mTabs = new TextView[]{findViewById(R.id.tv_collect_course), findViewById(R.id.tv_collect_question)};
        mPager = findViewById(R.id.vp_container);
        mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        for (int i = 0; i < mTabs.length; i++) {
            final int page = i;
            // page copies i so each lambda keeps its own index; false jumps without animation, and
            // the page-change listener then recolours the tabs.
            mTabs[i].setOnClickListener(v -> mPager.setCurrentItem(page, false));
        }
        // onPageSelected does not fire for the starting page, so the first tab is coloured here by
        // hand.
        select(0);
    }

    /**
     * Paints the chosen tab toolbar_bg and all others black; for example, position 1 leaves
     * courses black and questions toolbar_bg.
     */
    private void select(int position) {
        for (int i = 0; i < mTabs.length; i++)
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.toolbar_bg : R.color.black));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }
}
