/*
 * Shows three micro-course lists as swipeable tabs and opens search for whichever list is visible.
 * initData builds one MicroCourseFragment per channel label, giving each a type code from 10
 * upward, and pages them through a ViewPager tied to the MagicIndicator. mMicroCoureseType is
 * shared state: initData first uses it as a counter and then resets it, the page listener keeps it
 * at selected index + 10, and the toolbar search click reads it. The NBS calls wrap each lifecycle
 * method for tracing.
 */
package com.cyrevo.kaoyan.ui.activity.microcourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.FragmentAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.KaoyanUitils;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 功能：微课
 */
public class MicroCourseActivity extends BaseActivity {
    private FragmentAdapter mFragmentAdapter;

    /**
     * Tab labels; their order fixes the type codes, so index 0 maps to 10, 1 to 11 and 2 to 12.
     */
    private static final String[] CHANNELS = new String[]{"考研公共课", "考研专业课", "专业硕士"};
    public NBSTraceUnit _nbs_trace;
    /**
     * Fixed-size list backed by CHANNELS; its size decides how many fragments initData builds.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * 微课的类型
     * 10 :考研公共课
     * 11 ：考研专业课
     * 12 ：专业硕士
     */
    private int mMicroCoureseType = 10;
    /**
     * Filled in label order, so page i always holds the fragment for label i.
     */
    private List<MicroCourseFragment> mFragmentList = new ArrayList<>();
    /**
     * 点击搜索按钮
     */
    @BindView(R.id.customtoolbar)
    CustomToolBar customtoolbar;
    @BindView(R.id.microcourse_magicindicator)
    MagicIndicator magicindicator;
    @BindView(R.id.microcourse_viewpager)
    ViewPager viewpager;

    /**
     * Sets up the toolbar search button; the click reads mMicroCoureseType at tap time, so search
     * opens for the tab currently shown.
     */
    @Override
    public void initView() {
        super.initView();
        //点击右侧按钮
        customtoolbar.setRightImageButton(R.drawable.nav_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(MicroCourseActivity.this, MicoCourseSearchAc.class);
                intent.putExtra(MicroCourseFragment.MicroCoureseType,mMicroCoureseType);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The loop hands out consecutive codes: pass 0 stores 10 and bumps the counter to 11, and
     * after three passes it holds 13.
     */
    @Override
    public void initData() {
        for (int i = 0; i < mDataList.size(); i++) {
            MicroCourseFragment microCourseFragment = new MicroCourseFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(MicroCourseFragment.MicroCoureseType, mMicroCoureseType);
            microCourseFragment.setArguments(bundle);
            mFragmentList.add(microCourseFragment);
            mMicroCoureseType ++;
        }
        // Without this reset the field would stay 13, and search would get a code no tab has until
        // the user changes page, since page 0 shows first without firing onPageSelected.
        mMicroCoureseType = 10;

        // The adapter and the indicator share mDataList's order, so labels line up with their
        // fragments.
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        KaoyanUitils.initMagicIndicatorString(this, viewpager, magicindicator, mFragmentAdapter, mDataList);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Runs only when the page changes; selecting page 2, for example, sets the type to 2 +
            // 10 = 12.
            @Override
            public void onPageSelected(int i) {
                NBSActionInstrumentation.onPageSelectedEnter(i, this);
                mMicroCoureseType = i + 10;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_micro_course;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    /**
     * Tracing starts before super.onCreate so that the base class's setup work falls inside the
     * trace.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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
