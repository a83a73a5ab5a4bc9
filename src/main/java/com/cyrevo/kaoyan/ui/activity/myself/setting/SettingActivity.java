/*
 * Drives the settings screen, which reads and writes stored user preferences through the UserSPF
 * singleton and shows the cache size, download limit, version name and login-dependent rows.
 * initData fills the widgets from stored values, and onResume refreshes the cache size whenever
 * the screen returns. Clicks come into onViewClicked, which opens other screens or shows
 * confirmation dialogs whose buttons clean the cache, dial the support number or ask the presenter
 * to log out. Checkbox changes go to onCheckedChanged, which writes them straight back to
 * preferences. The presenter reports results through the ISettingView callbacks: onExitSuccess
 * clears login state, and onCheckVersionSuccess starts an update check.
 */
package com.cyrevo.kaoyan.ui.activity.myself.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.update.UpdateManager;
import com.cyrevo.kaoyan.utils.DataCleanManager;
import com.cyrevo.kaoyan.utils.DownLoadCountDialog;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.VersionInfo;
import com.cyrevo.network_mvp.childmvp.presenter.SettingPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISettingView;

/**
 * Acts as the presenter's view and as the change listener for both checkboxes, so one
 * onCheckedChanged method serves both and tells them apart by view id.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements ISettingView, CompoundButton.OnCheckedChangeListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.ll_clean_cache)
    LinearLayout llCleanCache;
    @BindView(R.id.cb_wifi_play)
    CheckBox cbWifiPlay;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_app_version)
    LinearLayout llAppVersion;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_contact_customer_service)
    LinearLayout llContactCustomerService;
    @BindView(R.id.activity_setting)
    LinearLayout activitySetting;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.ll_logout)
    LinearLayout ll_logout;
    @BindView(R.id.ll_account)
    LinearLayout ll_account;
    /**
     * Built on first use in onViewClicked and then reused, so its confirm listener can refer back
     * to this field to dismiss itself.
     */
    private TwoBtnDialog callDialog;
    private TwoBtnDialog clearCacheDialog;
    /**
     * Unlike the confirm dialogs, this is replaced with a new instance on every click of the
     * download-count row.
     */
    private DownLoadCountDialog listDialog;
    @BindView(R.id.tv_download_count)
    TextView tv_download_count;
    @BindView(R.id.cb_wifi_download)
    CheckBox cb_wifi_download;
    @BindView(R.id.tv_logout)
    TextView tv_exist;
    @BindView(R.id.ll_user_guide)
    LinearLayout ll_user_guide;
    @BindView(R.id.iv_version_info)
    ImageView iv_version_info;
    private TwoBtnDialog logoutDialog;

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        setCacheSize();
        // The WiFi-only playback checkbox maps directly to the stored flag.
        cbWifiPlay.setChecked(UserSPF.getInstance().isOnlyWiFiPlay());
        // This checkbox is the inverse of the stored flag: it is checked when downloading on
        // mobile data is not allowed. For example, a stored allow=false shows the box checked, and
        // onCheckedChanged writes the negation back.
        cb_wifi_download.setChecked(!UserSPF.getInstance().isAllowDownloadOn234G());
        // The label uses the same number-plus-unit format that the download-count dialog writes,
        // so both code paths show identical text.
        tv_download_count.setText(UserSPF.getInstance().getDownloadCount() + "个");

        tvVersionName.setText("V" + Tools.getVersionName(this));
        // The logout row starts visible, and it is hidden only here for logged-out users; nothing
        // on this screen shows it again.
        if (!UserSPF.getInstance().isLogin()) {
            ll_logout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both checkboxes share this activity as their listener, and onCheckedChanged persists
        // each change as soon as it happens.
        cbWifiPlay.setOnCheckedChangeListener(this);
        cb_wifi_download.setOnCheckedChangeListener(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class's setup, including layout and
        // initData, falls inside the measured span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Recomputes the cache size on each resume, so the label stays current after returning
        // from another screen.
        setCacheSize();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes the formatted size of the external cache directory into the label. If computing it
     * throws, the stack trace is printed and the label keeps its earlier text.
     */
    private void setCacheSize() {
        try {
            String cacheSize = DataCleanManager.getCacheSize(getExternalCacheDir());
            tvCacheSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExitSuccess(Object result) {
        // Clears the stored login flag and login time before leaving, so MainActivity and any
        // later screen see a logged-out user.
        UserSPF.getInstance().setLogin(false);
        UserSPF.getInstance().setLoginTime("");
        exitApp();
        // After exitApp returns, opens MainActivity afresh as the landing screen.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onRequestSubmitResaonSuccess(Object result) {

    }

    @Override
    public void onCheckVersionSuccess(Object result) {
        Gson gson = new Gson();
        // round-trip the result through JSON to map it onto VersionInfo
        boolean isGson = gson instanceof Gson;
        String json;
        if (!isGson) {
            json = gson.toJson(result);
        } else {
            json = NBSGsonInstrumentation.toJson(gson, result);
        }
        // isGson is true for a freshly built Gson, so both the serialisation and the parse into
        // VersionInfo go through the instrumentation wrappers.
        VersionInfo info = !isGson ? gson.fromJson(json, VersionInfo.class)
                : (VersionInfo) NBSGsonInstrumentation.fromJson(gson, json, VersionInfo.class);
        // Passes the parsed version info to UpdateManager and starts its update check.
        new UpdateManager<>(this, info, true).checkUpdate();
    }

    @OnClick({R.id.ll_clean_cache, R.id.ll_feedback, R.id.ll_app_version, R.id.ll_about_us,
            R.id.ll_contact_customer_service, R.id.tv_version_name, R.id.ll_logout,
            R.id.ll_account, R.id.tv_logout, R.id.ll_user_guide, R.id.rl_download_count,
            R.id.iv_version_info,
    })
    public void onViewClicked(View view) {
        // Ids bound to this handler that have no case here, and the empty ll_app_version case,
        // fall through without any effect.
        switch (view.getId()) {
            case R.id.ll_clean_cache:
                // Created once and reused. The isShowing guard below stops a second tap from
                // stacking another show call on an open dialog.
                if (clearCacheDialog == null) {
                    clearCacheDialog = new TwoBtnDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // Cleans first, then recomputes the label so it reflects the emptied
                            // cache, and only then dismisses the dialog.
                            DataCleanManager.cleanExternalCache(SettingActivity.this);
                            setCacheSize();
                            clearCacheDialog.dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                if (!clearCacheDialog.isShowing()) {
                    clearCacheDialog.show("确定要清除缓存？");
                }
                break;
            case R.id.ll_feedback:
                // Feedback needs a logged-in user because the page URL carries the user id and
                // user name.
                if (UserSPF.getInstance().isLogin()) {
                    Intent intent = new Intent(mCurrentActivity, FeedbackNewAc.class);
                    // Builds the feedback page URL from the user id, device info, system version,
                    // app version and user name as query parameters, then passes it with a title
                    // to FeedbackNewAc.
                    String url = "" +
                            "https://m.portal.example/feedback.html?userid=" +
                            UserSPF.getInstance().getUserId() +
                            "&appid=YOUR_APP_ID" +
                            "&facilityInfo=" +
                            Tools.getCellPhoneInfo(mCurrentActivity) +
                            "&system=" +
                            Tools.getSystemVersion() +
                            "&appinformation=" +
                            Tools.getVersionName(mCurrentActivity) +
                            "&source=示例应用" +
                            "&username=" +
                            UserSPF.getInstance().getUserName();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "意见反馈");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Records this activity as the place to come back to before starting login, so
                    // the user can return here after logging in. The account row below uses the
                    // same pattern.
                    MyApp.getInstance().setBackAc(SettingActivity.class);
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("isToLoginAc", true);
                    startActivity(intent);
                }
                break;
            case R.id.ll_app_version:
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.ll_contact_customer_service:
                if (callDialog == null) {
                    callDialog = new TwoBtnDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // The call is placed only when checkPermissions returns true. In
                            // either case the dialog is dismissed.
                            if (checkPermissions(Manifest.permission.CALL_PHONE)) {
                                call(getResources().getString(R.string.phone_number));
                            }
                            callDialog.dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                if (!callDialog.isShowing()) {
                    callDialog.show("是否呼叫：" + getResources().getString(R.string.phone_number) + "？");
                }
                break;
            case R.id.ll_user_guide:
                startActivity(new Intent(this, UserGuideActivity.class));
                break;
            case R.id.ll_account:
                if (UserSPF.getInstance().isLogin()) {
                    startActivity(new Intent(this, AccountActivity.class));
                } else {
                    MyApp.getInstance().setBackAc(SettingActivity.class);
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("isToLoginAc", true);
                    startActivity(intent);
                }
                break;
            case R.id.tv_logout:
            case R.id.ll_logout:
                // Both the logout row and the logout text share this one lazily created
                // confirmation dialog.
                if (logoutDialog == null) {
                    logoutDialog = new TwoBtnDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // Only asks the presenter to log out; local login state is cleared
                            // later in onExitSuccess when the exit succeeds.
                            mPresenter.logout();
                            logoutDialog.dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                if (!logoutDialog.isShowing()) {
                    logoutDialog.show("确定退出当前账号？");
                }
                break;
            case R.id.rl_download_count:
                showDownlaodCountDialog(R.id.rl_download_count);
                break;
        }
    }

    /**
     * Shows a choice of 1, 2 or 3 as the maximum number of downloads at a time. resId is passed
     * straight to the dialog's constructor.
     */
    private void showDownlaodCountDialog(final int resId) {
        listDialog = new DownLoadCountDialog(this, resId);
        listDialog.setOnWatchVideoDialogClickListener(new DownLoadCountDialog.OnWatchVideoDialogClickListener() {
            @Override
            public void onWatchVideoDialogClick(View itemView) {
                switch (itemView.getId()) {
                    // Each option saves its count and updates the label in the same format that
                    // initData uses. An item id outside tv1 to tv3 changes nothing.
                    case R.id.tv1:
                        UserSPF.getInstance().setDownloadCount(1);
                        tv_download_count.setText("1个");
                        break;
                    case R.id.tv2:
                        UserSPF.getInstance().setDownloadCount(2);
                        tv_download_count.setText("2个");
                        break;
                    case R.id.tv3:
                        UserSPF.getInstance().setDownloadCount(3);
                        tv_download_count.setText("3个");
                        break;
                }
            }
        });
        listDialog.show("单次最大下载个数");
    }


    private void call(String phoneNumber) {
        try {
            // ACTION_CALL dials right away and requires the CALL_PHONE permission. If that
            // permission is missing, the resulting SecurityException is caught and printed, and no
            // call is made.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 104, dials the support number if the first result is granted, and
        // otherwise shows a short toast. Results with any other code are ignored.
        if (requestCode == 104) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                call(getResources().getString(R.string.phone_number));
            } else {
                MToast.makeTextShort(this, getResources().getString(R.string.denied_permission)).show();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_wifi_play:
                UserSPF.getInstance().setIsOnlyWiFiPlay(isChecked);
                break;
            case R.id.cb_wifi_download:
                // Negated to match the inverted display in initData: checking the box stores
                // allow-download-on-mobile-data as false.
                UserSPF.getInstance().setAllowDownloadOn234G(!isChecked);
                break;
        }
    }

}
