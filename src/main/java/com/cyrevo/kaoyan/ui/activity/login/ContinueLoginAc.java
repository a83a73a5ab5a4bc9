/*
 * Screen shown after a third-party authorization succeeds. It reads a numeric login type and a
 * JSON string from the starting intent. From the JSON it shows the user's avatar and a welcome
 * line, and it shows a line naming the provider. The back icon closes the screen; the other two
 * buttons forward the same two extras unchanged to ContinueBingWenduAc or ContinueBingPhoneAc. A
 * LoginPresenter is created, but every ILoginView callback here is empty. Each lifecycle and input
 * method is wrapped in NBS tracing calls placed around the super call.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.UIUtils;
import com.cyrevo.commonlibrary.view.RoundImageView;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.LoginPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILoginView;

import java.util.Map;

/**
 * Description: 其他第三方授权登录后响应页面:如微信，QQ,微博等
 */

public class ContinueLoginAc extends BaseActivity<LoginPresenter> implements ILoginView, View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.iv_back)
    ImageView  iv_back;
    @BindView(R.id.iv_touxiang)
    RoundImageView  iv_touxiang;
    @BindView(R.id.tv_binding_account)
    TextView  tv_binding_account;
    @BindView(R.id.btn_login)
    TextView  btn_login;
    @BindView(R.id.tv_student_name)
    TextView  tv_student_name;
    @BindView(R.id.tv_other_login)
    TextView  tv_other_login;

    /**
     * Parsed form of mOtherData; the keys "iconurl" and "name" are read from it. It stays null
     * when the extra is missing or empty.
     */
    private Map<String,String> mData;
    /**
     * Provider code from the intent: 1, 2 and 3 are named by getLoginType; 0 when the extra is
     * absent.
     */
    private int mLoginType;
    /**
     * Raw JSON text. It is kept as-is so it can be passed on to the next screen under the same
     * "OtherData" key.
     */
    private String mOtherData;

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_weixin_continue_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the rest of onCreate, so the
        // measured span covers the base class setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initView() {
        super.initView();
        UIUtils.setTextPaint(tv_student_name,1.0f);
        UIUtils.setTextPaint(btn_login,1.0f);
    }

    @Override
    public void initData() {
        super.initData();
        Intent  intent=getIntent();
        // When "LoginType" is absent the value is 0, and getLoginType(0) returns "". The provider
        // line then reads just "账号已通过验证".
        mLoginType = intent.getIntExtra("LoginType", 0);
        mOtherData = intent.getStringExtra("OtherData");
        // Parsing is skipped for a null or empty string. mData then stays null, and the avatar and
        // name keep their layout defaults.
        if(mOtherData != null && !mOtherData.equals("")) {
            // Gson parses into a raw Map; the result is assigned to Map<String,String> without a
            // check.
            mData = NBSGsonInstrumentation.fromJson(new Gson(), mOtherData, Map.class);
        }
        if (mData != null) {
            String  iconUrl = mData.get("iconurl");
            // my_portrait_small is passed for both drawable arguments of the image load.
            GlideUtils.displayLoginTime(this,iconUrl,iv_touxiang,R.drawable.my_portrait_small,R.drawable.my_portrait_small);
            // If the JSON has no "name" key, get returns null and string concatenation shows
            // "欢迎null".
            tv_student_name.setText("欢迎"+mData.get("name"));
        }
        String  loginTypeStr = getLoginType(mLoginType);
        // For example, LoginType 3 gives "微信账号已通过验证".
        tv_other_login.setText(loginTypeStr+"账号已通过验证");
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_back.setOnClickListener(this);
        tv_binding_account.setOnClickListener(this);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the whole switch. No case returns early, so exit runs
        // after every click, including ids not listed.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_binding_account:
                // Both forward targets receive the same two extras under the same keys this screen
                // read, so they can parse them the same way.
                Intent intentUserName = new Intent(ContinueLoginAc.this,ContinueBingWenduAc.class);
                intentUserName.putExtra("OtherData",mOtherData);
                intentUserName.putExtra("LoginType",mLoginType);
                startActivity(intentUserName);
                break;
            case R.id.btn_login:
                Intent intent = new Intent(ContinueLoginAc.this,ContinueBingPhoneAc.class);
                intent.putExtra("OtherData",mOtherData);
                intent.putExtra("LoginType",mLoginType);
                startActivity(intent);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    /**
     * All ILoginView callbacks below are empty, so any result delivered to this screen through
     * them changes nothing.
     */
    @Override
    public void onOtherLoginSuccess(Object result) {

    }

    @Override
    public void onQuickLoginSuccess(Object result) {

    }

    @Override
    public void onBindGetRandomSuccess(Object result) {

    }

    @Override
    public void onCheckMobileSuccess(Object result) {

    }

    @Override
    public void onSaveUserInfoSuccess(Object result) {

    }

    @Override
    public void onBindPhoneSuccess(Object result) {

    }

    @Override
    public void onGetInfoSuccess(Object result) {

    }

    @Override
    public void onGetRandomSuccess(Object result) {

    }

    @Override
    public void onGetPhPCompleteInfoSuccess(Object result) {

    }

    @Override
    public void onGetUserInfoSuccess(Object result) {

    }

    @Override
    public void onUpdateSuccess(Object result) {

    }

    @Override
    public void onResetPwdSuccess(Object result) {

    }

    @Override
    public void onResetPwdCheckMobileSuccess(Object result) {

    }

    @Override
    public void onLoginSuccess(UserInfoEntity result) {

    }

    @Override
    public void onSetPwdSuccess(Object result) {

    }

    @Override
    public void onGetCodeSuccess(Object result) {

    }

    @Override
    public void onResetPwdGetRandomSuccess(Object result) {

    }

    /**
     * Maps 1 to "QQ", 2 to "新浪" and 3 to "微信". Any other value, including 0, gives the empty
     * string.
     */
    private String getLoginType(int loginType){
        String type = "";
        switch (loginType){
            case 1:
                type = "QQ";
                break;
            case 2:
                type = "新浪";
                break;
            case 3:
                type = "微信";
                break;
        }
        return type;
    }

    @Override
    public void onStart() {
        // The state monitor is told of start and stop before the super call, unlike the Begin/End
        // pairs used for restart and resume.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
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
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key code, then leaves handling entirely to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
