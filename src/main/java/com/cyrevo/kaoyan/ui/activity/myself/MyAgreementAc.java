/*
 * Runs a two-page tabbed screen: a ViewPager holds two fragments, and a pair of tab labels and a
 * pair of underline views mark which page is shown. initView fills the label, underline and
 * fragment lists in the same position order, then attaches this activity as the page listener and
 * the adapter. Tapping a label moves the pager, and onPageSelected restyles the tabs to match. The
 * activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.transform.ZoomOutSlideTransformer;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.ui.fragment.SignedFragment;
import com.cyrevo.kaoyan.ui.fragment.UnsignFragment;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.EBSignAgreementStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAgreementAc extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_unsign)
    TextView tv_unsign;

    @BindView(R.id.tv_signed)
    TextView tv_signed;

    @BindView(R.id.tv_line1)
    TextView tv_line1;

    @BindView(R.id.tv_line2)
    TextView tv_line2;

    @BindView(R.id.vp_container)
    ViewPager vp_container;

    public NBSTraceUnit _nbs_trace;

    /**
     * Used only as the initial capacity of the fragment list; the adapter's page count comes from
     * the list size.
     */
    public static final int TAB_NUM = 2;

    /**
     * Both positions index tabTexts, lineTexts and mFragmentList, so all three lists must be
     * filled in the same order.
     */
    public static final int POSITION_UNSIGN = 0;

    public static final int POSITION_SIGNED = 1;

    /**
     * Kept in step with the shown page by both onBtnClick and onPageSelected.
     */
    private int mCurrent = POSITION_UNSIGN;

    private List<TextView> tabTexts = new ArrayList<>();

    private List<TextView> lineTexts = new ArrayList<>();

    private UnsignFragment mUnsignFragment;

    private SignedFragment mSignedFragment;

    private List<Fragment> mFragmentList;

    @Override
    public void initView() {
        super.initView();
        // init dereferences the bound view fields, so they must already be set when this runs.
        init();
        EventBus.getDefault().register(this);
    }

    private void init() {
        // Label at index 0 and underline at index 0 belong to page 0 (unsign), index 1 to page 1
        // (signed).
        tabTexts.add(tv_unsign);
        tabTexts.add(tv_signed);
        lineTexts.add(tv_line1);
        lineTexts.add(tv_line2);

        mUnsignFragment = new UnsignFragment();
        mSignedFragment = new SignedFragment();
        mFragmentList = new ArrayList<>(TAB_NUM);
        mFragmentList.add(mUnsignFragment);
        mFragmentList.add(mSignedFragment);
        // With only two pages, a limit of one keeps the page that is not shown alive as well, so
        // neither fragment is destroyed while swiping.
        vp_container.setOffscreenPageLimit(1);
        vp_container.setPageTransformer(false, new ZoomOutSlideTransformer());
        vp_container.addOnPageChangeListener(this);
        // The adapter is set after the listener is added, so page changes from the first swipe
        // onward reach onPageSelected.
        vp_container.setAdapter(new CourseDetailAdapter(getSupportFragmentManager()));
    }

    /**
     * The false argument jumps to the page without a scroll animation; selecting a different page
     * also triggers onPageSelected, which updates the tab styling.
     */
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_unsign:
                vp_container.setCurrentItem(POSITION_UNSIGN, false);
                mCurrent = POSITION_UNSIGN;
                break;
            case R.id.tv_signed:
                vp_container.setCurrentItem(POSITION_SIGNED, false);
                mCurrent = POSITION_SIGNED;
                break;
        }
    }

    /**
     * With no thread mode given, EventBus delivers this on the thread that posts the event.
     */
    @Subscribe
    public void onEventMainThread(EBSignAgreementStatus ebSignAgreementStatus) {
        ebSignAgreementStatus.isSignSuccess();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The enter and exit calls bracket the whole handler so the instrumentation can time it.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        mCurrent = position;
        for (TextView tv : tabTexts) {
            tv.setTextColor(getResources().getColor(R.color.black));
        }
        for (TextView tv : lineTexts) {
            tv.setVisibility(View.GONE);
        }
        tabTexts.get(position).setTextColor(getResources().getColor(R.color.toolbar_bg));
        lineTexts.get(position).setVisibility(View.VISIBLE);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



    /**
     * Serves the fragment instances built in init instead of creating new ones, so each page
     * always maps to the same fragment object.
     */
    public class CourseDetailAdapter extends FragmentStatePagerAdapter {
        public CourseDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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
        // Pairs with the registration in initView so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_agreement;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    // Lifecycle hooks reporting to the NBS performance monitoring agent
    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the end marker follows it, so the measured span
        // includes the base class's creation work.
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
