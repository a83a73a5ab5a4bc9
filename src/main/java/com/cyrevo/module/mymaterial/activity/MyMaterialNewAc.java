/*
 * Shows a two-tab screen that pages between a course-materials fragment and a live-materials
 * fragment. It also sends the user to the app settings when a permission is denied and the system
 * would show no rationale. initView fills mFragmentPages, builds the Adapter over that list and
 * binds the TabLayout to the ViewPager, so the pager and the tabs read the same pages.
 * onRequestPermissionsResult calls showMissingPermissionDialog, whose buttons are handled by
 * twoBtnDialoglister through the shared permissionHintDialog field. Each lifecycle override calls
 * NBS instrumentation around or before its super call.
 */
package com.cyrevo.module.mymaterial.activity;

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
import com.cyrevo.kaoyan.utils.PermissionUtils;
import com.cyrevo.module.mymaterial.fragment.MyCourseMaterialFragment;
import com.cyrevo.module.mymaterial.fragment.MyLiveMaterialFragment;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyMaterialNewAc extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * Tab titles read in initView; the array needs at least as many entries as mFragmentPages has
     * pages, since getPageTitle indexes it by page position.
     */
    private String[] titles;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Adapter mAdapter;
    public MyCourseMaterialFragment mMyCourseMaterialFragment;
    public MyLiveMaterialFragment mMyLiveMaterialFragment;


    /**
     * Pages in tab order: index 0 is the course fragment and index 1 the live fragment; the
     * adapter hands out these same instances instead of creating new ones.
     */
    private List<Fragment> mFragmentPages = new ArrayList<>();
    private boolean mIsEditorDownloaded = false;
    private boolean mIsEditorDownloading = false;
    private int mPosition = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mymaterialnew;
    }

    /**
     * Pager adapter that takes its page count and fragments from the outer mFragmentPages list,
     * and only its titles from the list passed in.
     */
    protected class Adapter extends FragmentPagerAdapter {
        private List<String> mTitles;

        public Adapter(FragmentManager fm, List<String> titles) {
            super(fm);
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager does not already hold
            // a fragment for the position, so each position maps to one fixed instance from the
            // list.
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
    protected View injectTarget() {
        return null;
    }


    @Override
    public void initView() {
        super.initView();
        titles = getResources().getStringArray(R.array.video_collect_tab);
        mMyCourseMaterialFragment = MyCourseMaterialFragment.newInstance();
        mMyLiveMaterialFragment = MyLiveMaterialFragment.newInstance();
        mFragmentPages.add(mMyCourseMaterialFragment);
        mFragmentPages.add(mMyLiveMaterialFragment);
        tabLayout = (TabLayout) findViewById(R.id.myvideo_title_tabs);
        viewPager = (ViewPager) findViewById(R.id.mycollect_viewpager);
        // Setting the adapter first lets setupWithViewPager create one tab per page from
        // getPageTitle straight away.
        mAdapter = new Adapter(getSupportFragmentManager(), Arrays.asList(titles));
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void onClick(View v) {
        // Only the instrumentation entry and exit run; no click is acted on here.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // Results are read in step with their permissions. Each denied permission for which no
        // rationale would be shown opens a settings dialog, so several such denials open several
        // dialogs.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        permissions[i])) {
                    showMissingPermissionDialog();
                }
            }
        }
    }

    private TwoBtnDialog permissionHintDialog;
    private View.OnClickListener twoBtnDialoglister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Either button dismisses the dialog first; only the confirm button then opens this
            // app's details page in system settings, addressed by a package: URI built from the
            // app's own package name.
            permissionHintDialog.dismiss();
            if (v.getId() == R.id.dg_confirm) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                permissionHintDialog.dismiss();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * 显示缺失权限提示
     */
    private void showMissingPermissionDialog() {
        // A new dialog replaces the field on each call, so the listener dismisses whichever dialog
        // was created last.
        permissionHintDialog = new TwoBtnDialog(this, twoBtnDialoglister);
        permissionHintDialog.show(PermissionUtils.setHintLanguage("存储"), "取消", "去设置");
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the base class setup is timed within this
        // activity's trace.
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
