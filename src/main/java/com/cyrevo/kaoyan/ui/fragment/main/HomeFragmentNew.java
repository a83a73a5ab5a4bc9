/*
 * Hosts two child pages, a home page and a course page, in one container and switches between them
 * from two tab labels. The scan button acts on login state and on which child is on top. A
 * logged-in user on the home page gets a camera permission request, then a scan screen through an
 * activity result launcher. The scanned string is read first as a ScanResult and, if that throws,
 * as a type 3 ScanData carrying location data; either case forwards to the course scan route. A
 * greeting banner slides in at setup, and a Handler hides it two seconds later.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.squareup.moshi.Moshi;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.common.libraries.utils.Toasty;
import com.cyrevo.kaoyan.course.data.local.scan.ScanData;
import com.cyrevo.kaoyan.course.data.local.scan.ScanLocationData;
import com.cyrevo.kaoyan.course.data.local.scan.ScanLocationDataJsonAdapter;
import com.cyrevo.kaoyan.course.data.local.scan.ScanResult;
import com.cyrevo.kaoyan.course.data.local.scan.ScanResultJsonAdapter;
import com.cyrevo.kaoyan.feature.zxing.ScanCustomActivityResultContract;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.live.LiveSerachAc;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.ui.fragment.home.HomeChildFragment;
import com.cyrevo.kaoyan.ui.fragment.home.HomeCourseFragment;
import com.cyrevo.network_mvp.childmvp.presenter.HomePresenter;
import com.cyrevo.network_mvp.childmvp.view.IHomeView;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class HomeFragmentNew extends BaseFragment<HomePresenter> implements IHomeView, View.OnClickListener {
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_course)
    TextView tv_course;
    @BindView(R.id.ll_good_morning)
    LinearLayout ll_good_morning;
    @BindView(R.id.btn_scan)
    AppCompatImageButton btnScan;

    /**
     * Both children are created once in initView and shared by the tab switches and the calendar
     * refresh after a location scan.
     */
    HomeChildFragment homeChildFragment;
    HomeCourseFragment homeCourseFragment;
    private Animation animation;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        LogUtils.eTag("wd", "initImmersionBar");
        // Sizes the statusBar placeholder to the device status bar height so content starts below
        // it; the LinearLayout.LayoutParams assume the placeholder sits in a LinearLayout.
        rootView.findViewById(R.id.statusBar).setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ImmersionBar.getStatusBarHeight(mActivity)));
        // Light status bar icons over the toolbar_bg colour.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.toolbar_bg)
                .init();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home_new;
    }

    /**
     * Empty: this fragment fetches nothing itself.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Registered in initView and launched from requestCamera; it delivers the scan screen's string
     * to the callback registered with it.
     */
    private ActivityResultLauncher<Integer> mStartScanLaunch;

    @Override
    public void initView(View view) {
        super.initView(view);
        // AndroidX requires registerForActivityResult to be called before the fragment is started,
        // so the registration stays here in setup and not in the click path.
        mStartScanLaunch = registerForActivityResult(new ScanCustomActivityResultContract(),
                new ActivityResultCallback<String>() {
                    @Override
                    public void onActivityResult(String s) {
                        // A null string skips all handling.
                        if (s != null) {
                            // Any exception from parsing or routing falls through to
                            // tryParseScanData, which tries the other format; a fromJson that
                            // returns null does not fall back.
                            try {
                                ScanResultJsonAdapter jsonAdapter = new ScanResultJsonAdapter(
                                        mMoshi.getValue()
                                );
                                ScanResult scanResult = jsonAdapter.fromJson(s);
                                if (scanResult != null) {
                                    // Routes to course/course_scan with the user id, the scanned
                                    // id as schedule_id_pre and classesId as
                                    // course_classes_id_old; schedule_id and course_classes_id are
                                    // passed as null.
                                    Router.with(HomeFragmentNew.this)
                                            .host("course")
                                            .path("course_scan")
                                            .putInt("account_id", UserSPF.getInstance().getUserId())
                                            .putString("schedule_id", null)
                                            .putString("schedule_id_pre", scanResult.getId())
                                            .putString("course_classes_id", null)
                                            .putString("course_classes_id_old", scanResult.getClassesId())
                                            .forward();
                                }

                            } catch (Exception e) {
                                tryParseScanData(s);
                                e.printStackTrace();
                            }
                        }

                    }
                });
        homeChildFragment = HomeChildFragment.newInstance();
        homeCourseFragment = HomeCourseFragment.newInstance();
        List<Fragment> list = new ArrayList<>();
        list.add(homeChildFragment);
        list.add(homeCourseFragment);
        // Adds both children to R.id.container and shows index 0, the home page, leaving the
        // course page hidden until a tab switch.
        FragmentUtils.add(getChildFragmentManager(), list,
                R.id.container, 0);
        initGoodMorining();
    }

    /**
     * Second attempt at a scanned string: Gson reads a ScanData, only type 3 with non-null data
     * goes on, and that data string is parsed again with Moshi into ScanLocationData. For example,
     * a payload of type 2 is dropped with no message, while one that throws anywhere here shows a
     * toast.
     */
    private void tryParseScanData(String s) {
        try {
            ScanData scanData = GsonUtils.fromJson(s, ScanData.class);
            if (scanData != null && scanData.getType() == 3) {
                if (scanData.getData() != null) {
                    ScanLocationDataJsonAdapter jsonAdapter = new ScanLocationDataJsonAdapter(mMoshi.getValue());
                    ScanLocationData locationData = jsonAdapter.fromJson(scanData.getData());
                    if (locationData != null) {
                        // Opens the course scan with type_id 3 and the school and class names
                        // under request code 456. The trailing -1, the value of
                        // Activity.RESULT_OK, is the result code that must match before onSuccess
                        // runs.
                        Router.with(HomeFragmentNew.this)
                                .host("course")
                                .path("course_scan")
                                .putInt("type_id", 3)
                                .putInt("account_id", UserSPF.getInstance().getUserId())
                                .putString("course_school_name", locationData.getSchoolName())
                                .putString("course_classes_name", locationData.getClassName())
                                .requestCode(456)
                                .forwardForIntentAndResultCodeMatch(new BiCallback.BiCallbackAdapter<Intent>() {
                                    @Override
                                    public void onSuccess(RouterResult routerResult, Intent intent) {
                                        super.onSuccess(routerResult, intent);
                                        // On a matching result the home page reloads its calendar.
                                        if (homeChildFragment != null) {
                                            homeChildFragment.refreshCalendarData();
                                        }
                                    }

                                    @Override
                                    public void onError(RouterErrorResult errorResult) {
                                        super.onError(errorResult);
                                    }
                                }, -1);
                    }
                }
            }
        } catch (Exception e) {
            // A failure anywhere in this path shows a short message and does not escape the result
            // callback.
            Toasty.INSTANCE.show(requireContext(), "\u7cfb\u7edf\u65e0\u6cd5\u8bc6\u522b\u6b64\u4e8c\u7ef4\u7801");
            e.printStackTrace();
        }
    }

    private static final int MESSAGE_GOOD_MORINING = 1;
    /**
     * The Koin lookup is deferred: getValue resolves Moshi on first use. Field initialisers run at
     * construction, so the Lazy exists before any scan result arrives.
     */
    private Lazy<Moshi> mMoshi = KoinJavaComponent.inject(Moshi.class);

    private void initGoodMorining() {
        animation = AnimationUtils.loadAnimation(mActivity, R.anim.push_up_in);
        ll_good_morning.startAnimation(animation);
        // Posts the hide message 2000 ms after the slide-in animation starts.
        handler.sendEmptyMessageDelayed(MESSAGE_GOOD_MORINING, 2000);
    }

    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that builds the
     * fragment; only MESSAGE_GOOD_MORINING is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_GOOD_MORINING) {
                ll_good_morning.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void initListener() {
        super.initListener();
        tv_course.setOnClickListener(this);
        tv_home.setOnClickListener(this);
        btnScan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket every click for the instrumentation agent, so the
        // switch ends each case with break and no path returns early.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        //点击事件
        switch (v.getId()) {
            case R.id.btn_scan:
                if (UserSPF.getInstance().isLogin()) {
                    // getTopShow gives the visible child, so the same button scans on the home
                    // page and opens LiveSerachAc on the course page.
                    Fragment fragment = FragmentUtils.getTopShow(getChildFragmentManager());
                    if (fragment instanceof HomeChildFragment) {
                        //是首页
                        //接入到子模块扫描页面
                        this.requestCamera();
                    } else {
                        //课程模块
                        Intent intent = new Intent(getActivity(), LiveSerachAc.class);
                        startActivity(intent);
                    }


                } else {
                    //没有登录跳到登录界面
                    MyApp.getInstance().setBackAc(mActivity.getClass());
                    // setBackAc has just stored this activity's class in MyApp; this intent then
                    // opens LoginActivity with isToLoginAc set to true.
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("isToLoginAc", true);
                    startActivity(intent);
                }
                break;
            case R.id.tv_course:
                // The button icon follows the tab, search on the course page and scan logo on the
                // home page, matching the branch taken for btn_scan.
                btnScan.setImageResource(R.drawable.yanxu_search);
                showCourseLayout();
                break;
            case R.id.tv_home:
                btnScan.setImageResource(R.drawable.ic_scan_logo);
                showHomeLayout();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void requestCamera() {
        // CAMERA is the permission group name the permission utility expects.
        PermissionUtils.permission("CAMERA")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // The launcher input is a drawable resource id, passed to
                        // ScanCustomActivityResultContract as its Integer.
                        mStartScanLaunch.launch(R.drawable.vector_back_arrow_light);
                    }

                    @Override
                    public void onDenied() {
                        // Denial only shows a short toast; the scan screen is not opened.
                        ToastUtils.showShort("\u6ca1\u6709\u76f8\u673a\u8bbf\u95ee\u6743\u9650");
                    }
                }).request();
    }

    /**
     * 显示课表Layout
     */
    private void showCourseLayout() {
        // showHide shows the first fragment and hides the second; the active tab's text grows to
        // 22 and the other's shrinks to 16.
        FragmentUtils.showHide(homeCourseFragment, homeChildFragment);
        tv_course.setTextSize(22);
        tv_home.setTextSize(16);
    }

    /**
     * 显示首页layout
     */
    private void showHomeLayout() {
        FragmentUtils.showHide(homeChildFragment, homeCourseFragment);
        tv_home.setTextSize(22);
        tv_course.setTextSize(16);
    }

    /**
     * The IHomeView callbacks here are all empty, so nothing reported through them changes this
     * screen.
     */
    @Override
    public void onRecommendSuccess(Object status) {

    }

    @Override
    public void onKaoYanInfoSuccess(Object status) {

    }

    @Override
    public void onGetLiveCourseSuccessNet(Object status) {

    }

    @Override
    public void onSubjectSuccess(Object status) {

    }

    @Override
    public void onProjectSuccess(Object status) {

    }

    @Override
    public void onExamTypeSuccess(Object status) {

    }

    @Override
    public void onGetRecordDateSuccess(Object status) {

    }

    /**
     * Public entry to the course page; unlike the tv_course click, it leaves the scan button icon
     * unchanged.
     */
    public void showCourseFragment() {
        showCourseLayout();
    }
}
