/*
 * Entry screen: on first launch it shows a three-image guide pager whose last page reveals an
 * enter button; otherwise it moves on at once. Moving on, from either path, clears the
 * first-launch flag and then opens MainActivity when no login time is stored, or hands off to
 * NetTimeUtil.judgeTime_LoginAcUI. The activity also acts as the pager's page-change listener, and
 * that is how the button is shown only on the final page.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.NetTimeUtil;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

import java.util.Timer;

/**
 * describe：启动引导页
 */
public class SplashAc extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static final int SHOW_TIME = 3000;
    /**
     * The pager's page count and order come straight from this array.
     */
    public static final int[] LOADING_IMG_IDS = new int[]{ //引导页图片资源
            R.drawable.guide_1x,
            R.drawable.guide_2x,
            R.drawable.guide_3x
    };
    public NBSTraceUnit _nbs_trace;

    private Button mBtnSplash;

    private ViewPager mPager;
    private Timer mTimer;
    //首次启动时展示引导页，否则直接进入下一步
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Dark status-bar icons are a platform feature from API 23, so newer devices get a
        // transparent bar and older ones a solid black bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImmersionBar.with(this)
                    .transparentBar()
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.black)
                    .statusBarDarkFont(true)
                    .init();
        }


        mPager = (ViewPager) findViewById(R.id.container);
        mBtnSplash = (Button) findViewById(R.id.btn_splash);

        // The flag is cleared only in go2LoginActivity, so leaving the guide before pressing the
        // button shows it again on the next launch.
        if (UserSPF.getInstance().isFirstLauncher()) {
            showLeadPager();
        } else {
            go2LoginActivity();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void showLeadPager() {
        mPager.setVisibility(View.VISIBLE);
        mPager.setAdapter(new MyViewPager(this));
        mPager.setOnPageChangeListener(this);
    }

    private void go2LoginActivity() {
        // Cleared on both paths so the guide is never shown again after this point.
        UserSPF.getInstance().setIsFirstLauncher(false);
        // An empty stored login time goes straight to MainActivity and closes this screen;
        // otherwise NetTimeUtil decides what follows, and this activity does not finish here.
        if (UserSPF.getInstance().getloginTime().isEmpty()) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } else {
            NetTimeUtil.judgeTime_LoginAcUI(this);
        }

    }

    public void onBtnClick(View v) {
        // Only the splash button's id continues; any other view is ignored.
        if (v.getId() == R.id.btn_splash) {
            // 点击进入到登陆界面
            go2LoginActivity();
        }
    }

    /**
     * ------------引导页（Lead page）的Pager Adapter-------------
     */

    public class MyViewPager extends PagerAdapter {
        private Context context;

        public MyViewPager(Context context) {
            super();
            this.context = context;
        }

        @Override
        public int getCount() {
            return LOADING_IMG_IDS.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(LOADING_IMG_IDS[position]);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

    }

    /**
     * -------------引导页（Lead page）的Page change listener-------------
     */

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // With three images the last index is 2, so the button appears only on page 2 and hides
        // again when the user swipes back.
        if (LOADING_IMG_IDS.length - 1 == position) {
            // 在最后一个页面上显示进入按钮
            mBtnSplash.setVisibility(View.VISIBLE);
        } else {
            mBtnSplash.setVisibility(View.GONE);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no network calls, so it has no presenter.
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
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
