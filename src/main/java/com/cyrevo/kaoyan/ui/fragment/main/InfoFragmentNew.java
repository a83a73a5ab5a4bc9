/*
 * Shows the news section as a tab strip above a ViewPager, with one InfoFragment page per category
 * and a search icon that opens InfoSearchAc. initData seeds two categories, builds the pages and
 * two tabs, and records the selected category's product id in UserSPF. onSubjectSuccess can later
 * replace the categories with a server list and rebuild the pages. mDataList, mFragmentList, the
 * tabs and the pager pages are matched by position. The tab and page listeners keep the selected
 * tab and the shown page in step.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.model.TabEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.commonlibrary.model.PopEntity;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.information.InfoSearchAc;
import com.cyrevo.kaoyan.ui.adapter.FragmentAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.ui.fragment.info.InfoFragment;
import com.cyrevo.network_mvp.childmvp.presenter.Information2Presenter;
import com.cyrevo.network_mvp.childmvp.view.IInformation2View;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 资讯
 */

public class InfoFragmentNew extends BaseFragment<Information2Presenter> implements IInformation2View {


    @BindView(R.id.info_viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_search)
    AppCompatImageView ivSearch;
    @BindView(R.id.common_tab)
    CommonTabLayout mCommonTabLayout;

    private FragmentAdapter mFragmentAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Holds one InfoFragment per entry of mDataList, in the same order; updateFragment fills it
     * and the pager shows the pages by index.
     */
    private List<InfoFragment> mFragmentList = new ArrayList<>();
    /**
     * Categories in tab order: position i is tab i and page i, and its product id is what UserSPF
     * stores when that tab is picked.
     */
    private List<PopEntity> mDataList = new ArrayList<>();  //考研 四六级

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected Information2Presenter createPresenter() {
        return new Information2Presenter(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        LogUtils.eTag("wd", "initImmersionBar");
        // Sizes the placeholder view to the status bar height at full width (-1 is MATCH_PARENT),
        // so the content below starts under the bar.
        rootView.findViewById(R.id.statusBar)
                .setLayoutParams(new LinearLayout.LayoutParams(-1, ImmersionBar.getStatusBarHeight(mActivity)));
        // statusBarDarkFont takes effect only from API 23 (M); below that the bar gets a black
        // background, on which the default light icons stay readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.grey_f6f5fa).init();
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.black).statusBarDarkFont(true).init();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        ivSearch.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), InfoSearchAc.class));
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Cleared first so that a repeated initData does not duplicate categories; 考研 (product id
        // 2) starts checked as page 0.
        mDataList.clear();
        PopEntity popEntity1 = new PopEntity("考研", 2);
        popEntity1.setChecked(true);
        mDataList.add(popEntity1);
        mDataList.add(new PopEntity("四六级", 3));

        // Records 2, the product id of the checked first entry, before any tab is tapped.
        UserSPF.getInstance().setCategoryIdParent(2);
        updateFragment();
        //init tablayout
        mTabEntities.add(new TabEntity("考研"));
        mTabEntities.add(new TabEntity("四六级"));
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moves the pager first, then records the category: tapping position 1 shows page
                // 1 and stores 3, the product id of 四六级.
                viewpager.setCurrentItem(position);
                UserSPF.getInstance().setCategoryIdParent(mDataList.get(position).getProductid());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Rebuilds every page from mDataList. It empties the page list and the child fragment list,
     * creates one InfoFragment per category with its product id, and installs a new
     * FragmentAdapter. It then attaches a listener that moves the tab indicator to whichever page
     * is swiped to.
     */
    private void updateFragment() {
        //ViewPager加载fragment
        if (mFragmentList != null) {
            mFragmentList.clear();
        }

        if (getChildFragmentManager().getFragments() != null) {
            getChildFragmentManager().getFragments().clear();
        }

        for (PopEntity entity : mDataList) {
            mFragmentList.add(InfoFragment.newInstance(entity.getProductid()));
        }

        mFragmentAdapter = new FragmentAdapter<>(getChildFragmentManager(), mFragmentList);
        viewpager.setAdapter(mFragmentAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                NBSActionInstrumentation.onPageSelectedEnter(i, this);
                // Keeps the tab strip in step when the user swipes instead of tapping a tab.
                mCommonTabLayout.setCurrentTab(i);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_info;
    }

    @Override
    public void onInfoListSuccess(Object object) {

    }

    @Override
    public void onCategorySuccess(Object result) {

    }

    @Override
    public void onSubjectSuccess(Object object) {
        // Round-trips the untyped result through JSON to get a typed List<PopEntity>; gson is
        // always a Gson, so both conversions go through NBSGsonInstrumentation.
        Gson gson = new Gson();
        String json;
        if (!(gson instanceof Gson)) {
            json = gson.toJson(object);
        } else {
            json = NBSGsonInstrumentation.toJson(gson, object);
        }
        Type type = new TypeToken<List<PopEntity>>() {
        }.getType();
        List<PopEntity> list = !(gson instanceof Gson) ? gson.fromJson(json, type) : NBSGsonInstrumentation.fromJson(gson, json, type);
        // A null or empty list leaves the current categories and pages untouched; otherwise the
        // first returned category becomes the stored parent id and all pages are rebuilt.
        if (list != null && list.size() > 0) {
            if (mDataList != null) {
                mDataList.clear();
            }
            mDataList.addAll(list);
            UserSPF.getInstance().setCategoryIdParent(mDataList.get(0).getProductid());
            updateFragment();
        }
    }

    @Override
    public void onCategoryTypeSuccess(Object object) {

    }

    @Override
    public void onInfoDetailsSuccess(Object object) {

    }

    @Override
    public void onAddPraiseSuccess(Object object, TextView tv_article_like) {

    }

    @Override
    public void onCommentCountSuccess(Integer count) {

    }
}
