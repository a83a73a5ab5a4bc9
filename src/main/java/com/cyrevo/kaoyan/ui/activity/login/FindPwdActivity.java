/*
 * Password-reset screen with two tabs, "短信找回" and "邮箱找回", each backed by a FindPwdFragment that
 * receives its tab position. initData creates one fragment per CHANNELS entry, wraps the fragments
 * in a FragmentAdapter and then calls initMagicIndicator. initMagicIndicator puts the adapter on
 * the ViewPager, builds a tab strip whose titles come from the same channel list, and links the
 * strip to the pager. No presenter is used; the lifecycle methods only add NBS tracing around the
 * super calls.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.FragmentAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Description:重置密码页面
 */

public class FindPwdActivity extends BaseActivity{

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * CHANNELS sets both the number of fragments and the number of titles. A new entry adds one
     * tab and one fragment whose INDEX equals its position.
     */
    private static final String[] CHANNELS = new String[]{"短信找回", "邮箱找回" };
    /**
     * Fixed-size list view over CHANNELS that supplies the title texts.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Fragments in tab order: position 0 is SMS, position 1 is email.
     */
    private List<FindPwdFragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_findpwd;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        // Each fragment gets i as its INDEX argument, so with two channels the fragments get 0 and
        // 1.
        for (int i = 0; i < CHANNELS.length; i++) {
            FindPwdFragment mainMultipleItemFragment = new FindPwdFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(FindPwdFragment.INDEX, i);
            mainMultipleItemFragment.setArguments(bundle);
            mFragmentList.add(mainMultipleItemFragment);
        }
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        // This call must come after the adapter is built, because initMagicIndicator sets
        // mFragmentAdapter on the pager.
        initMagicIndicator();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    private void initMagicIndicator() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(mFragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // In adjust mode the titles share the strip's width by getTitleWeight. Here every weight
        // is 1.0, so each of the two tabs takes half.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 if the list is null, so no titles are built.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal grey and the selected
                // toolbar colour as the pager moves between pages.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(KYUtils.getColor(R.color.grey_666666));
                simplePagerTitleView.setSelectedColor(KYUtils.getColor(R.color.toolbar_bg));
                // index is final so the lambda can capture it; tapping a title switches the pager
                // to that page.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(KYUtils.getColor(R.color.toolbar_bg));
                indicator.setLineHeight(8);
                // MODE_WRAP_CONTENT sizes the underline to the title's content instead of the
                // whole tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws simple_splitter only between adjacent titles, so two tabs get
        // one divider. It is inset 15dp, converted to pixels by dip2px.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Forwards the pager's page-change events to the indicator so the highlight follows
        // swipes; taps go the other way through the title click listener.
        ViewPagerHelper.BindView(mMagicIndicator, mViewPager);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
