/*
 * Runs the app's main screen: five fragment pages in a non-swiping pager, switched from a bottom
 * bar, plus start-up checks made in onCreate. onCreate sets the navigation bar colour and asks
 * SettingPresenter for version information, which returns through ISettingView callbacks such as
 * onCheckVersionSuccess. It fetches the configuration center only when MyApp has no live app id or
 * key; that response is decrypted in two layers and the result is stored back in MyApp. initData
 * must build the fragment list before initListener wraps it in the pager adapter. The fixed page
 * indexes used in setCurrentItem, getCurrentItem and the cast in showCourseFragment all depend on
 * the order of that list.
 */
package com.cyrevo.kaoyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.cyrevo.commonlibrary.view.BottomBarItem;
import com.cyrevo.commonlibrary.view.BottomBarLayout;
import com.cyrevo.commonlibrary.view.NoScrollViewPager;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.common.helper.DialogHelper;
import com.cyrevo.kaoyan.constants.RequestUrlConstant;
import com.cyrevo.kaoyan.net.NetField;
import com.cyrevo.kaoyan.net.RequestString;
import com.cyrevo.kaoyan.push.PushHelper;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.BindPhoneActivity;
import com.cyrevo.kaoyan.ui.adapter.FragmentPageAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.ui.fragment.home.HomeChildFragment;
import com.cyrevo.kaoyan.ui.fragment.main.HomeFragment;
import com.cyrevo.kaoyan.ui.fragment.main.HomeFragmentNew;
import com.cyrevo.kaoyan.ui.fragment.main.InfoFragmentNew;
import com.cyrevo.kaoyan.ui.fragment.main.LiveCourseFragment;
import com.cyrevo.kaoyan.ui.fragment.main.MyFragment;
import com.cyrevo.kaoyan.ui.fragment.main.QuestionBankFragment;
import com.cyrevo.kaoyan.ui.fragment.main.SchoolFragment;
import com.cyrevo.kaoyan.update.UpdateManager;
import com.cyrevo.kaoyan.utils.Base64Utils;
import com.cyrevo.kaoyan.utils.Des3Utils;
import com.cyrevo.kaoyan.utils.RSAUtils2;
import com.cyrevo.network_mvp.childmvp.model.BaseCenterBean;
import com.cyrevo.network_mvp.childmvp.model.CenterEntity;
import com.cyrevo.network_mvp.childmvp.model.ConfigurationCenterEntity;
import com.cyrevo.network_mvp.childmvp.model.VersionInfo;
import com.cyrevo.network_mvp.childmvp.presenter.SettingPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISettingView;
import com.galverel.base.LJLog;

import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragments reach this activity through the HomeFragment, LiveCourseFragment and
 * HomeChildFragment callbacks to switch pages or to measure the bottom bar.
 */
public class MainActivity extends BaseActivity<SettingPresenter> implements ISettingView, HomeFragment.Callback, LiveCourseFragment.Callback, HomeChildFragment.Callback {
        @BindView(R.id.vp_content)
        NoScrollViewPager mVpContent;
        @BindView(R.id.ll_bottom)
        LinearLayout ll_bottom;

        @BindView(R.id.bottom_bar)
        BottomBarLayout mBottomBarLayout;
        /**
         * Pages in display order: index 0 HomeFragmentNew, 1 SchoolFragment, 2
         * QuestionBankFragment, 3 InfoFragmentNew, 4 myFragment. The numeric indexes used
         * elsewhere in this class rely on this order.
         */
        private List<Fragment> mFragments;
        /**
         * The same instance sits at index 4 of mFragments, so onResume can call it without a cast.
         */
        private MyFragment myFragment;
        private FragmentPageAdapter mTabAdapter;

        @Override
        protected void onCreate (Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                initImmersionBar();
                checkVersion();
                // When MyApp already holds both live credentials the request is skipped; if either
                // one is empty, both are fetched again.
                if (MyApp.getInstance().getPOLYV_LIVE_APPID().isEmpty() || MyApp.getInstance().getPOLYV_LIVE_APPKEY().isEmpty()) {
                        getCenterInfo();
                }
        }

        @Override
        protected int provideContentViewId () {
                return R.layout.activity_main;
        }

        @Override
        public void initView () {

        }

        @Override
        protected SettingPresenter createPresenter () {
                return new SettingPresenter(this);
        }

        @Override
        protected View injectTarget () {
             return null;
        }

        public ViewPager getViewpager () {
                return mVpContent;
        }

        private void checkVersion () {
                // The presenter reports back through onCheckVersionSuccess, which this class
                // implements for ISettingView.
                mPresenter.checkVersion();
        }

        @Override
        public void initData () {
                // Created before the list so that one instance serves both as the field and as
                // page 4.
                myFragment = new MyFragment();
                mFragments = new ArrayList(4);
                mFragments.add(new HomeFragmentNew());
                mFragments.add(new SchoolFragment());
                mFragments.add(new QuestionBankFragment());
                mFragments.add(new InfoFragmentNew());
                mFragments.add(myFragment);
                // If either the city code or the city name is missing, both are written together.
                // This keeps a half-set pair from standing alone.
                if (UserSPF.getInstance().getCurrentCityCode() == null || UserSPF.getInstance().getCurrentCityName() == null) {
                        UserSPF.getInstance().setCurrentCityCode("010");
                        UserSPF.getInstance().setCurrentCityName("北京市");
                }
        }

        @Override
        public void initListener () {
                // Depends on initData having run first, because the adapter wraps the mFragments
                // list built there.
                mTabAdapter = new FragmentPageAdapter(getSupportFragmentManager(), mFragments);
                mVpContent.setAdapter(mTabAdapter);
                // An offscreen limit equal to the page count keeps every page's fragment attached,
                // so switching tabs does not rebuild them.
                mVpContent.setOffscreenPageLimit(mFragments.size());
                // Binds the bar to the pager, so selecting a bar item changes the page.
                mBottomBarLayout.setViewPager(mVpContent);
                mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(BottomBarItem bottomBarItem, int position) {
                                setStatusBarColor(position);
                        }
                });
        }

        private void initImmersionBar () {
                LogUtils.eTag("wd", "initImmersionBar");
                // Only the system navigation bar colour is set here, to white, for this activity.
                ImmersionBar.with(this)
                        .navigationBarColor(R.color.white)
                        .init();
        }

        private void setStatusBarColor (int position) {
        }


        @Override
        public void showLoading () {

        }

    @Override
    public void showInformationFragment () {
            // Index 3 is InfoFragmentNew. The switch goes through the bottom bar, which was bound
            // to the pager in initListener.
            mBottomBarLayout.setCurrentItem(3);
    }

    /**
     * Delegates to the first page. The cast holds only while index 0 of mFragments is a
     * HomeFragmentNew.
     */
    @Override
    public void showCourseFragment () {
            ((HomeFragmentNew) mFragments.get(0)).showCourseFragment();
    }

    @Override
    public int getBottomViewTop () {
            // View.getBottom gives the container's bottom edge in its parent's coordinates, and it
            // is 0 until layout has run.
            return ll_bottom.getBottom();
    }

    @Override
        public void showLiveCourseFragment () {
                // Index 1 in mFragments is SchoolFragment.
                mBottomBarLayout.setCurrentItem(1);
        }

        /**
         * Unlike showInformationFragment, this switches the pager directly rather than going
         * through the bottom bar.
         */
        public void setCurrentFragment (int position) {
                mVpContent.setCurrentItem(position);
                setStatusBarColor(position);
        }

        @Override
        protected void onActivityResult (int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // Forwards every result to the UMShare SDK so that share flows started from this
                // screen can finish.
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onExitSuccess (Object o) {

        }

        @Override
        public void onCheckVersionSuccess (Object o) {
                Gson gson = new Gson();
                // The presenter passes an untyped object, so it is turned back into JSON and
                // parsed as VersionInfo. Example: installed version code 120 with upgrade_number
                // 121 takes the update branch; 121 or higher skips it.
                VersionInfo versionInfo = gson.fromJson(gson.toJson(o), VersionInfo.class);
                if (AppUtils.getAppVersionCode() >= versionInfo.getUpgrade_number()) {
                        // These prompts are checked only when no update is needed. A logged-in
                        // user with no stored mobile gets the bind-phone dialog; otherwise a user
                        // with notifications off gets the notification dialog. At most one dialog
                        // appears per check.
                        if (UserSPF.getInstance().isLogin() && StringUtils.isEmpty(UserSPF.getInstance().getUserMobile())) {
                                showBindPhoneDialog();
                        } else if (!PushHelper.notificationsEnabled(this)) {
                                showNotificationDialog();
                        }
                } else {
                        // When an update is offered, UpdateManager takes over and neither prompt
                        // above is shown.
                        UpdateManager updateManager = new UpdateManager(this, versionInfo, false);
                        updateManager.checkUpdate();
                }
        }

        @Override
        protected void onResume() {
                super.onResume();
                // No other page is refreshed on resume.
                if (mVpContent.getCurrentItem() == 4) {//我的fragment，刷新评论消息数量
                        myFragment.setCommentMessageCount();
                }
        }

        @Override
        public void onRequestSubmitResaonSuccess (Object o) {

        }

        /**
         * 显示开通消息通知弹框
         */
        private void showNotificationDialog () {
                // The boolean flags are passed by position to DialogHelper. This dialog and the
                // bind-phone dialog differ only in the fifth flag.
                DialogHelper.INSTANCE.showCustomConfirmDialog(this,
                        R.layout.dialog_push_open,
                        false,
                        true,
                        false,
                        false,
                        false,
                        (view, dialog) -> {
                                // Both buttons dismiss the dialog. The positive one first opens
                                // this app's system settings page, where notifications can be
                                // turned on.
                                dialog.cornerRadius(20f, null);
                                view.findViewById(R.id.btn_positive)
                                        .setOnClickListener(v -> {
                                                PermissionUtils.launchAppDetailsSettings();
                                                dialog.dismiss();
                                        });
                                view.findViewById(R.id.btn_negative)
                                        .setOnClickListener(v -> {
                                                dialog.dismiss();
                                        });
                                return null;
                        });

        }

        /**
         * 显示绑定手机号对话框
         */
        private void showBindPhoneDialog () {
                DialogHelper.INSTANCE.showCustomConfirmDialog(this,
                        R.layout.dialog_phone_bind,
                        false,
                        true,
                        false,
                        false,
                        true,
                        (view, dialog) -> {
                                dialog.cornerRadius(20f, null);
                                view.findViewById(R.id.btn_positive)
                                        .setOnClickListener(v -> {

                                                // Nothing here re-checks the mobile number on
                                                // return, so the prompt can appear again the next
                                                // time onCheckVersionSuccess runs.
                                                Intent intent = new Intent(MainActivity.this, BindPhoneActivity.class);
                                                startActivity(intent);
                                                dialog.dismiss();
                                        });
                                view.findViewById(R.id.btn_negative)
                                        .setOnClickListener(v -> {
                                                dialog.dismiss();
                                        });
                                return null;
                        });
        }

        @Override
        public void onPointerCaptureChanged (boolean hasCapture) {

        }

    /**
     * Fetches live credentials from the configuration center in two layers. param1 is
     * RSA-decrypted with the embedded private key into an app key string. That string then
     * supplies the key and IV for des3DecodeCBC on param2, whose JSON holds the live app id and
     * key stored in MyApp. A response that fails netCenterSuccess shows its result message.
     */
    private void getCenterInfo() {
        RequestString request = new RequestString(Request.Method.GET, RequestUrlConstant.SITE_CENTER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LJLog.e(response);
                BaseCenterBean<CenterEntity> dataResponse = new Gson().fromJson(response.toString(),
                        new TypeToken<BaseCenterBean<CenterEntity>>() {
                        }.getType());
                if (NetField.netCenterSuccess(dataResponse)) {
                    LJLog.e("Main", "配置中心返回param1(appkey):  " + dataResponse.getData().getParam1());
                    // 解密appkey
                    try {
                        // param1 is Base64-decoded first and then decrypted with the loaded
                        // private key.
                        PrivateKey privateKey = RSAUtils2.loadPrivateKey(RequestUrlConstant.CENTER_PRIVATE_KEY);
                        byte[] decodedData = RSAUtils2.decryptData(Base64Utils.decode(dataResponse.getData().getParam1()), privateKey);
                        // Any crypto, encoding or null-field exception in this block falls into
                        // the catch below and shows the failure toast.
                        String APP_KEY = new String(decodedData, "utf-8");
                        // When param2 is empty the credentials stay unset, so onCreate will
                        // request them again on a later launch.
                        if (!dataResponse.getData().getParam2().isEmpty()) {//param2,这里面有参数解密后返回含有polyv的直播appid、appkey
                            // appkey的前8位作为key，后8位作为iv，param2（直播的信息）进行desCBC解密
                            String KEY = APP_KEY.substring(0, 8);
                            // Example: with a 20-character app key, KEY is characters 0–7 and IV
                            // is characters 12–19. A key shorter than 8 characters makes substring
                            // throw, which ends in the failure toast.
                            String IV = APP_KEY.substring(APP_KEY.length() - 8);
                            String s = Des3Utils.des3DecodeCBC(dataResponse.getData().getParam2(), KEY, IV);

                            ConfigurationCenterEntity centerEntity = new Gson().fromJson(s, new TypeToken<ConfigurationCenterEntity>() {
                            }.getType());
                            // Both credentials are set only when the decrypted JSON has a polyv
                            // section. Otherwise MyApp silently keeps its empty values.
                            if (centerEntity != null && centerEntity.getPolyv() != null) {
                                // polyv的appid和appkey
                                MyApp.getInstance().setPOLYV_LIVE_APPID(centerEntity.getPolyv().getApi_live_appid());
                                MyApp.getInstance().setPOLYV_LIVE_APPKEY(centerEntity.getPolyv().getApi_live_appkey());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToastLong("配置中心数据解析失败！");
                    }
                } else if (dataResponse != null) {
                    showToastShort(dataResponse.getResultmsg());
                }
            }
        }, mErrorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("appid", "100005");
                map.put("platform", "1");
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getDefaultHeaders();
            }
        };
        // The request is handed to BaseActivity's network method. Transport-level errors go to
        // mErrorListener instead of onResponse.
        network(request);

    }
    }
