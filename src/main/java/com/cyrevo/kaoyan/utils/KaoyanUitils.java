/*
 * Wires a ViewPager to a MagicIndicator tab bar through a CommonNavigator, in three variants that
 * differ only in where each tab title comes from and whether an underline is drawn, and also
 * resets SwipeToLoadLayout state. Each init method sets the pager adapter, builds scaling title
 * views whose taps jump the pager to the same index, and binds the indicator to the pager so
 * swipes move the tab selection. Title index i stands for page i, so dataList must list titles in
 * the same order as the fragmentAdapter's pages.
 */
package com.cyrevo.kaoyan.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.FragmentAdapter;
import com.cyrevo.network_mvp.childmvp.model.InformationCategoryEntity;
import com.cyrevo.network_mvp.childmvp.model.TikuExamTypeEntiity;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class KaoyanUitils {


    /**
     * Titles come from InformationCategoryEntity.getCatname(), with no underline indicator.
     */
    public static void initMagicIndicator(Context context,ViewPager viewpager,MagicIndicator magicIndicator,FragmentAdapter fragmentAdapter, List<InformationCategoryEntity> dataList) {
        // Local alias that the tab click listeners capture.
        ViewPager mViewPager = viewpager;
        mViewPager.setAdapter(fragmentAdapter);

        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs rather than an exception here.
                return dataList == null ? 0 : dataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(dataList.get(index).getCatname());
                // Titles are size 20, drawn in black_333333 when idle and toolbar_bg when
                // selected.
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(KYUtils.getColor(R.color.black_333333));
                simplePagerTitleView.setSelectedColor(KYUtils.getColor(R.color.toolbar_bg));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Tapping the tab at this index jumps the pager to the page at that same
                        // index.
                        mViewPager.setCurrentItem(index);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line under the tabs.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-change events to the indicator so the highlighted
        // tab follows swipes.
        ViewPagerHelper.BindView(magicIndicator, mViewPager);
    }


    /**
     * Same as initMagicIndicator but each title is the string itself, e.g. a list of two strings
     * yields two tabs labeled with them.
     */
    public static void initMagicIndicatorString(Context context,ViewPager viewpager,MagicIndicator magicIndicator,FragmentAdapter fragmentAdapter, List<String> dataList) {
        ViewPager mViewPager = viewpager;
        mViewPager.setAdapter(fragmentAdapter);

        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dataList == null ? 0 : dataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(dataList.get(index));
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(KYUtils.getColor(R.color.black_333333));
                simplePagerTitleView.setSelectedColor(KYUtils.getColor(R.color.toolbar_bg));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        mViewPager.setCurrentItem(index);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.BindView(magicIndicator, mViewPager);
    }
    /**
     * Same wiring with titles from TikuExamTypeEntiity.getName(), plus a fixed-width underline in
     * the selected color.
     */
    public static void initMagicIndicatorTiku(Context context,ViewPager viewpager,MagicIndicator magicIndicator,FragmentAdapter fragmentAdapter, List<TikuExamTypeEntiity> dataList) {
        ViewPager mViewPager = viewpager;
        mViewPager.setAdapter(fragmentAdapter);


        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dataList == null ? 0 : dataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Entries are read by position, so the list order sets the tab order.
                simplePagerTitleView.setText(dataList.get(index).getName());
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(KYUtils.getColor(R.color.black_333333));
                simplePagerTitleView.setSelectedColor(KYUtils.getColor(R.color.toolbar_bg));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        mViewPager.setCurrentItem(index);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the set width rather than the title's width: 30
                // dp long, 2 dp thick, 1 dp corner radius, each converted to pixels for this
                // context.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                // The line color matches the selected title color, so underline and title
                // highlight agree.
                indicator.setColors(KYUtils.getColor(R.color.toolbar_bg));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.BindView(magicIndicator, mViewPager);
    }




    /**
     * Stops both the refresh and the load-more animation of a SwipeToLoadLayout; a null layout is
     * ignored.
     */
    public static void setSwipeToLoadState(SwipeToLoadLayout refreshYKL) {
        if(refreshYKL!=null){
            // The check passes when refreshing is merely enabled, so an enabled layout is told to
            // stop even if idle.
            if (refreshYKL.isRefreshing() || refreshYKL.isRefreshEnabled()) {
                refreshYKL.setRefreshing(false);
            }
            // Same rule for load-more, checked independently so both can be stopped in one call.
            if (refreshYKL.isLoadingMore() || refreshYKL.isLoadMoreEnabled()) {
                refreshYKL.setLoadingMore(false);
            }
        }

    }
}
