/*
 * Hosts two course pages, a LuBoFragment and a ZhiBoMyCourseFragment, in a ViewPager with fixed
 * tabs whose labels come from the course_tab string array. initView builds both fragments once
 * into mFragmentPages. The inner adapter serves each fragment by position, with the title at the
 * same index. The activity has no presenter and no inject target. When a permission request comes
 * back denied and no rationale is due, a two-button dialog offers to open this app's system
 * settings page.
 */
package com.cyrevo.kaoyan.ui.activity.myself.course;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.ui.fragment.course.LuBoFragment;
import com.cyrevo.kaoyan.ui.fragment.course.ZhiBoMyCourseFragment;
import com.cyrevo.kaoyan.utils.PermissionUtils;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的视频页面
 */

public class MyCourseActivityNew extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * These are the tab labels; the array needs at least as many entries as mFragmentPages,
     * because getPageTitle indexes it by page position.
     */
    private String[] titles;
    private Adapter mAdapter;
    LuBoFragment luBoFragment;
    ZhiBoMyCourseFragment zhiBoFragment;
    /**
     * Order here is tab order, so index 0 is the LuBoFragment page and index 1 is the
     * ZhiBoMyCourseFragment page.
     */
    private List<Fragment> mFragmentPages = new ArrayList<>();
    private boolean mIsEditorDownloaded = false;
    private boolean mIsEditorDownloading = false;
    private int mPosition = 0;

    @Override
    public void initView() {
        super.initView();
        // Titles are loaded before the adapter is built because the adapter takes them in its
        // constructor.
        titles = getResources().getStringArray(R.array.course_tab);
        luBoFragment = new LuBoFragment();
        zhiBoFragment = new ZhiBoMyCourseFragment();
        mFragmentPages.add(luBoFragment);
        mFragmentPages.add(zhiBoFragment);
        tabLayout = (TabLayout) findViewById(R.id.myvideo_title_tabs);
        viewPager = (ViewPager) findViewById(R.id.mycollect_viewpager);
        // Arrays.asList wraps the array rather than copying it, so the adapter reads the same
        // entries as titles.
        mAdapter = new Adapter(getSupportFragmentManager(), Arrays.asList(titles));
        viewPager.setAdapter(mAdapter);
        // Tabs are created from the adapter's page count and page titles.
        tabLayout.setupWithViewPager(viewPager);
        // In fixed mode the two tabs share the bar width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * A new dialog is created each time showMissingPermissionDialog runs; the listener below
     * dismisses whichever instance is current.
     */
    private TwoBtnDialog permissionHintDialog;
    /**
     * The confirm button (dg_confirm) dismisses the dialog and opens the system app-details page,
     * where the permission can be granted; any other button only dismisses it.
     */
    private View.OnClickListener twoBtnDialoglister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            permissionHintDialog.dismiss();
            if (v.getId() == R.id.dg_confirm) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI carries this app's package name, which selects whose details
                // page opens.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            } else {
                permissionHintDialog.dismiss();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Each result is paired with its permission by index. Every denied entry whose rationale check
     * returns false shows a new dialog, so two such denials open two dialogs and the field keeps
     * only the last one.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                showMissingPermissionDialog();
            }
        }

    }

    /**
     * The hint text is built by PermissionUtils.setHintLanguage from the storage label, and the
     * two buttons read cancel and go-to-settings.
     */
    private void showMissingPermissionDialog() {
        permissionHintDialog = new TwoBtnDialog(this, twoBtnDialoglister);
        permissionHintDialog.show(PermissionUtils.setHintLanguage("存储"), "取消", "去设置");
    }

    /**
     * Page count comes from the activity's mFragmentPages, and each page's title is the mTitles
     * entry at the same index.
     */
    protected class Adapter extends FragmentPagerAdapter {

        private List<String> mTitles;

        public Adapter(FragmentManager fm, List<String> titles) {
            super(fm);
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // The prebuilt instance is returned; FragmentPagerAdapter calls getItem only when it
            // holds no fragment yet for that position.
            return mFragmentPages.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentPages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mycourseactivitynew;

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    /**
     * Tracing starts before super.onCreate, so the base class setup falls inside the trace.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(i, getClass().getName());
        return super.onKeyDown(i, event);
    }

    /**
     * Like onResume and onStart, this brackets the super call with instrumentation hooks and
     * changes no behaviour.
     */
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
