/*
 * Hosts two tabs in a ViewPager, one for lessons still downloading and one for finished downloads,
 * and keeps the header labels, their underline views and the toolbar's right-hand edit button in
 * step with the visible page. The same two fragment instances are held in mFragmentPages and read
 * back through the adapter. Selecting a page makes its fragment reload its list. Tapping the
 * toolbar button flips the edit mode of the current tab only, with one flag per tab. initView
 * fills the fragment list before attaching the adapter, then updates free space and checks storage
 * read permission, while the lifecycle overrides wrap their super calls with the NBS tracing
 * hooks.
 */
package com.cyrevo.kaoyan.ui.activity.course;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.NoDoubleClickListener;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @describe: 下载管理
 */
public class CourseDownloadMangaerActivity extends BaseActivity<BasePresenter> implements View.OnClickListener{
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.tv_downloading)
    TextView tv_downloading;
    @BindView(R.id.tv_line_downloading)
    TextView tv_line_downloading;
    @BindView(R.id.tv_downloaded)
    TextView tv_downloaded;
    @BindView(R.id.tv_line_downloaded)
    TextView tv_line_downloaded;
    @BindView(R.id.mylive_viewpager)
    ViewPager viewPager;
    @BindView(R.id.customtool_bar)
    CustomToolBar customtool_bar;
    /**
     * Tab captions from R.array.download_manager_tab, handed to the adapter as page titles; they
     * are expected to hold at least two entries, one per page.
     */
    private String[] titles;


    private Adapter mAdapter;
    public DownLoadingFragment mDownLoadingFragment;
    public DownLoadedFragment mDownLoadedFragment;
    /**
     * Only results carrying this request code are handled in onRequestPermissionsResult; any other
     * code is ignored there.
     */
    private final int REQUEST_STORAGE=110;

    /**
     * Index 0 is the downloading fragment and index 1 the downloaded fragment; instantiateItem
     * overwrites these slots with the fragments the pager actually attaches.
     */
    private List<Fragment> mFragmentPages = new ArrayList<>();
    /**
     * Edit state is kept per tab, so leaving a tab in edit mode and switching away preserves it.
     * For example, editing tab 0 and then opening tab 1 shows "编辑" there, and returning to tab 0
     * shows "取消" again.
     */
    private boolean mIsEditorDownloaded =false;
    private boolean mIsEditorDownloading =false;
    /**
     * Starts at 0 to match the pager's first page, because the initial page is shown without a
     * call to onPageSelected.
     */
    private int mPosition=0;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }



    @Override
    public void initView() {
        super.initView();
        customtool_bar.setRightTextClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                changeEditorStatus();
            }
        });
        // The titles must be loaded before the adapter is built, since the adapter keeps this list
        // for getPageTitle.
        titles= getResources().getStringArray(R.array.download_manager_tab);
        mDownLoadingFragment = DownLoadingFragment.newInstance();
        mDownLoadedFragment = DownLoadedFragment.newInstance();
        // Both fragments must be in the list before setAdapter, because getCount and getItem read
        // it directly.
        mFragmentPages.add(mDownLoadingFragment);
        mFragmentPages.add(mDownLoadedFragment);
        mAdapter = new Adapter(getSupportFragmentManager(), Arrays.asList(titles));
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selection logic sits between the NBS enter and exit hooks, so any early
                // return here would leave the exit call unmade.
                NBSActionInstrumentation.onPageSelectedEnter(i, this);
                mPosition=i;
                if(i==0){
                    tv_downloading.setTextColor(getResources().getColor(R.color.color_8168ed));
                    tv_downloaded.setTextColor(getResources().getColor(R.color.black_333333));
                    tv_line_downloaded.setVisibility(View.GONE);
                    tv_line_downloading.setVisibility(View.VISIBLE);
                    // The button text is restored from the tab's own flag rather than reset, so a
                    // tab still in edit mode keeps showing "取消".
                    if(!mIsEditorDownloading){
                        customtool_bar.setRightText("编辑");
                    }else {
                        customtool_bar.setRightText("取消");
                    }
                    // The fragment is read back through the adapter so the call reaches the
                    // instance that instantiateItem stored, including one restored by the fragment
                    // manager.
                    mDownLoadingFragment = (DownLoadingFragment) mAdapter.getItem(0);
                    mDownLoadingFragment.getMyLesson();
                }else {
                    tv_downloaded.setTextColor(getResources().getColor(R.color.color_8168ed));
                    tv_downloading.setTextColor(getResources().getColor(R.color.black_333333));
                    tv_line_downloading.setVisibility(View.GONE);
                    tv_line_downloaded.setVisibility(View.VISIBLE);
                    if(!mIsEditorDownloaded){
                        customtool_bar.setRightText("编辑");
                    }else {
                        customtool_bar.setRightText("取消");

                    }
                    mDownLoadedFragment = (DownLoadedFragment) mAdapter.getItem(1);
                    mDownLoadedFragment.getLesson();

                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        Util.setFreeSpace(this);
        isCheckPermission();
    }

    @OnClick({R.id.tv_downloading, R.id.tv_downloaded})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_downloading:
                // The highlight is set directly here as well as in onPageSelected, so the header
                // updates even when the tapped tab is already the current page and no page change
                // fires.
                tv_downloading.setTextColor(getResources().getColor(R.color.color_8168ed));
                tv_downloaded.setTextColor(getResources().getColor(R.color.black_333333));
                tv_line_downloaded.setVisibility(View.GONE);
                tv_line_downloading.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_downloaded:
                tv_downloaded.setTextColor(getResources().getColor(R.color.color_8168ed));
                tv_downloading.setTextColor(getResources().getColor(R.color.black_333333));
                tv_line_downloading.setVisibility(View.GONE);
                tv_line_downloaded.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
                break;

        }
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_downloadmanager;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
    }


    protected class Adapter extends FragmentPagerAdapter {
        private List<String> mTitles;

        public Adapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.mTitles = titles;
        }

        /**
         * Returns the stored instances instead of creating fragments here. instantiateItem replaces
         * them with any fragments the fragment manager restored. The list
         * must be filled before the adapter is attached to the pager.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentPages.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentPages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Storing the returned fragment lets later getItem calls from onPageSelected and
            // changeEditorStatus reach the fragment that is actually attached.
            mFragmentPages.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

    }



    private void isCheckPermission() {
        checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == REQUEST_STORAGE){
            // Only the first grant result is read, matching the single storage permission
            // requested in isCheckPermission; on a grant nothing further runs here.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            }else {
                showToastShort("您拒绝了权限");
            }
        }
    }


    //切换编辑状态
    private void changeEditorStatus() {
        // Only the current tab's flag flips. On tab 0 with editing off, a tap sets "取消", sets the
        // flag true and calls managerClick(true); a second tap sets "编辑" and calls
        // managerClick(false).
        if(mPosition==0){
            if(!mIsEditorDownloading){
                customtool_bar.setRightText("取消");
                mIsEditorDownloading=true;
            }else {
                customtool_bar.setRightText("编辑");
                mIsEditorDownloading=false;
            }
            // The fragment is read back from the adapter so managerClick reaches the attached
            // instance after a possible restore.
            mDownLoadingFragment = (DownLoadingFragment) mAdapter.getItem(0);
            mDownLoadingFragment.managerClick(mIsEditorDownloading);
        }else {
            if(!mIsEditorDownloaded){
                customtool_bar.setRightText("取消");
                mIsEditorDownloaded=true;
            }else {
                customtool_bar.setRightText("编辑");
                mIsEditorDownloaded=false;
            }
            mDownLoadedFragment = (DownLoadedFragment) mAdapter.getItem(1);
            mDownLoadedFragment.managerClick(mIsEditorDownloaded);

        }


    }


    @Override
    protected void onStart() {
        // The state monitor is told about the start before super.onStart, and the start-end hook
        // runs after it, so the hooks bracket the whole start phase.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Records the click's enter and exit for tracing only and performs no other action.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the traced span covers the base class's create
        // work.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        // The key code is reported under the activity's class name before normal key handling
        // runs, and the super result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(i, this.getClass().getName());
        return super.onKeyDown(i, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
