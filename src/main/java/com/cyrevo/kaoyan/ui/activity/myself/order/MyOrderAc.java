/*
 * Shows a user's orders in two swipeable pages, unpaid and paid, with a sliding underline beneath
 * two tab labels. initView reads whether the screen was opened after a successful payment.
 * initData then builds both fragments, the pager adapter and the underline width, and opens the
 * paid page in that case or the unpaid page otherwise. Page changes flow through onPageSelected,
 * which slides the underline from mCurrent to the new index, stores that index and marks only the
 * matching label as selected. loadLatestData lets callers jump to the paid page and reload its
 * first page through the fragment's public page counter.
 */
package com.cyrevo.kaoyan.ui.activity.myself.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.analytics.MobclickAgent;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAc extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_unpay)
    TextView tv_unpay;
    @BindView(R.id.tv_payed)
    TextView tv_payed;
    @BindView(R.id.view_tab)
    TextView view_tab;
    @BindView(R.id.vp_container)
    ViewPager vp_container;

    public static final int TAB_NUM=2;
    public static final int POSITION_UNPAY = 0;
    public static final int POSITION_PAYED = 2;

    public NBSTraceUnit _nbs_trace;
    private List<Fragment> mFragmentList;
    private UnPayFragment mUnPayFragment;
    private PayedFragment mPayedFragment;
    /**
     * Index of the page currently shown; startAnim reads it as the underline's start point before
     * onPageSelected overwrites it.
     */
    private int mCurrent =0;
    /**
     * Holds the labels in page order, so onPageSelected can pick a page's label directly by its
     * index.
     */
    private List<TextView> tabTexts = new ArrayList<>();
    private boolean isPaySuccess;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_myorder;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // initData consumes this flag, so initView must run before it.
        isPaySuccess = intent.getBooleanExtra("isPaySuccess", false);
    }

    /**
     * 切换到已支付页并重新加载第一页
     */
    public void loadLatestData() {
        vp_container.setCurrentItem(1);
        tv_unpay.setSelected(false);
        tv_payed.setSelected(true);

        // Needs initData to have run, since mPayedFragment is created there. Resetting the counter
        // to 1 makes the fragment's result callback clear the old rows before adding the new ones.
        mPayedFragment.mPageIndex =1;
        mPayedFragment.loadPayedData();
    }

    @Override
    public void initData() {
        super.initData();
        tabTexts.add(tv_unpay);
        tabTexts.add(tv_payed);

        ViewGroup.LayoutParams layoutParams = view_tab.getLayoutParams();
        // Each of the two tabs gets half of the inherited mWidth, which matches the distance
        // startAnim moves per page.
        layoutParams.width= (int) (mWidth/2f);
        view_tab.setLayoutParams(layoutParams);
        mUnPayFragment = new UnPayFragment();
        mPayedFragment = new PayedFragment();
        mFragmentList = new ArrayList<>(TAB_NUM);
        mFragmentList.add(mUnPayFragment);
        mFragmentList.add(mPayedFragment);
        // Registered before the adapter is set and a page is chosen, so the selection below can
        // reach onPageSelected.
        vp_container.addOnPageChangeListener(this);
        vp_container.setAdapter(new CourseDetailAdapter(getSupportFragmentManager()));

        if (isPaySuccess) {
            vp_container.setCurrentItem(1);
            tv_payed.setSelected(true);
        }else {
            vp_container.setCurrentItem(0);
            tv_unpay.setSelected(true);
        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_payed:
                vp_container.setCurrentItem(POSITION_PAYED, false);

                mCurrent=POSITION_PAYED;
                break;
            case R.id.tv_unpay:
                vp_container.setCurrentItem(POSITION_UNPAY, false);
                mCurrent =POSITION_UNPAY;
                break;
        }

    }


    @Override
    public void onPageSelected(int i) {
        NBSActionInstrumentation.onPageSelectedEnter(i, this);
        startAnim(i);
        mCurrent =i;
        for (TextView textView : tabTexts) {
            textView.setSelected(false);
        }
        // i indexes tabTexts directly, so it must stay within the two labels added in initData.
        tabTexts.get(i).setSelected(true);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        MobclickAgent.onResume(this);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void startAnim(int position) {
        // Moves the underline from the old tab's left edge to the new one's; with mWidth 1080,
        // going from page 0 to page 1 runs from x 0 to x 540.
        TranslateAnimation translateAnimation = new TranslateAnimation(mCurrent *mWidth /2f,position*mWidth/2f,0f,0f);
        // Duration scales with the number of pages crossed, at 100 ms per page, so one step lasts
        // 100 ms and staying on the same page lasts 0.
        translateAnimation.setDuration(Math.abs(mCurrent -position)*100);
        // Keeps the underline at its end position after the animation finishes instead of letting
        // it snap back.
        translateAnimation.setFillAfter(true);
        view_tab.startAnimation(translateAnimation);
    }

    public class CourseDetailAdapter extends FragmentStatePagerAdapter {

        public CourseDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragments built once in initData rather than creating new ones for each
            // position.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before the base onCreate so that its work is covered, and the create hook
        // ends after it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(i, getClass().getName());
        return super.onKeyDown(i, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
