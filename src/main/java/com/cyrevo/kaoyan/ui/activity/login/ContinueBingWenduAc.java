/*
 * Binds an existing account, given by user name and password, to the login described by the
 * LoginType and OtherData extras. initData parses OtherData's JSON into a map, and login() sends
 * the trimmed credentials with both values to LoginPresenter.continueBindAccount. Results return
 * through ILoginView callbacks that chain further presenter calls: onQuickLoginSuccess saves
 * session fields to UserSPF and, unless a password change is flagged, requests user info;
 * onGetInfoSuccess saves profile fields and requests completeness info;
 * onGetPhPCompleteInfoSuccess sets the login flag. The flow ends on password change, phone
 * binding, profile completion, or a return to an earlier screen.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.UIUtils;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.ActivityStack;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.kaoyan.utils.NetTimeUtil;
import com.cyrevo.kaoyan.utils.SoftKeyBoardListener;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.CompleteInfoEntity;
import com.cyrevo.network_mvp.childmvp.model.UserInfo;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.LoginPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILoginView;

import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 第三方登录绑定已有账户
 */
public class ContinueBingWenduAc extends BaseActivity<LoginPresenter> implements ILoginView, View.OnClickListener {

    /**
     * Views bound by id from layout_weixin_binding_wendu; each id must exist there.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.btn_login)
    TextView btn_login;
    @BindView(R.id.tv_binding_account)
    TextView tv_binding_account;

    /**
     * Its checked state records whether the password is shown as plain text, and onClick flips it
     * together with the input type.
     */
    @BindView(R.id.iv_login_display_password)
    CheckedTextView iv_login_display_password;
    @BindView(R.id.iv_login_clear_password)
    ImageView mIvClearPassword;
    @BindView(R.id.iv_login_clear_username)
    ImageView mIvClearUserName;


    @BindView(R.id.root_rl)
    RelativeLayout root_rl;

    @BindView(R.id.user_name)
    EditText user_name;
    @BindView(R.id.user_pwd)
    EditText user_pwd;

    @BindView(R.id.tv_login_title)
    TextView tv_login_title;
    @BindView(R.id.fl_account)
    FrameLayout fl_account;
    @BindView(R.id.fl_pwd)
    FrameLayout fl_pwd;

    /**
     * Trimmed credentials from the latest login() call; they are written only there.
     */
    private String pwd, user;
    /**
     * Taken from the LoginType extra, 0 when absent. It is forwarded unchanged to the presenter
     * and to ContinueBingPhoneAc.
     */
    private int mLoginType;
    /**
     * Raw OtherData JSON, kept as a string so it can be forwarded as-is to the phone-binding
     * screen.
     */
    private String mOtherData;
    /**
     * Parsed form of mOtherData. It stays null when the extra is missing or empty, and that null
     * is what continueBindAccount then receives.
     */
    private Map<String, String> mData;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_weixin_binding_wendu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class setup falls inside it;
        // activityCreateEndIns closes it afterwards.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        //设置状态栏字体图标颜色
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        UIUtils.setTextPaint(tv_login_title, 1.0f);
        UIUtils.setTextPaint(btn_login, 1.0f);
        UIUtils.setTextPaint(user_name, 1.0f);
        UIUtils.setTextPaint(user_pwd, 1.0f);
        // Starts masked, matching the unchecked display toggle; the toggle case in onClick depends
        // on the two staying in step.
        user_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        mLoginType = intent.getIntExtra("LoginType", 0);
        mOtherData = intent.getStringExtra("OtherData");
        // Gson parses only a non-empty string, and malformed JSON would make fromJson throw here.
        if(mOtherData!=null&&!mOtherData.equals("")){
            Gson gson  = new Gson();
            mData=(Map) NBSGsonInstrumentation.fromJson(gson, mOtherData, Map.class);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_back.setOnClickListener(this);
        tv_binding_account.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        mIvClearPassword.setOnClickListener(this);
        iv_login_display_password.setOnClickListener(this);
        mIvClearUserName.setOnClickListener(this);
        root_rl.setOnClickListener(this);

        // The clear icon follows this field's text. The button is opaque and enabled only when
        // both fields are non-empty: name "abc" with an empty password gives alpha 0.4 and
        // disabled, and one typed password character gives alpha 1 and enabled.
        user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null && charSequence.length() != 0) {
                    mIvClearUserName.setVisibility(View.VISIBLE);
                } else {
                    mIvClearUserName.setVisibility(View.GONE);
                }
                int length = charSequence.toString().length();
                if (length > 0 && user_pwd.getText().toString().length() > 0) {//改变按钮颜色代码
                    btn_login.setAlpha(1f);//设置控件透明度
                } else btn_login.setAlpha(0.4f);

                if (length > 0 && user_pwd.getText().toString().length() > 0) {
                    btn_login.setEnabled(true);
                } else btn_login.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A focused field gets et_underline_normal and shows its clear icon only if it has text.
        // Losing focus switches to et_underline_selected and hides the icon, so only the focused
        // field can show one.
        user_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    user_name.setBackgroundResource(R.drawable.et_underline_normal);
                    if (!user_name.getText().toString().isEmpty()) {
                        mIvClearUserName.setVisibility(View.VISIBLE);
                    } else {
                        mIvClearUserName.setVisibility(View.GONE);
                    }
                } else {
                    user_name.setBackgroundResource(R.drawable.et_underline_selected);
                    mIvClearUserName.setVisibility(View.GONE);
                }
            }
        });
        // Same focus rules as the name field, applied to the password field and its clear icon.
        user_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    user_pwd.setBackgroundResource(R.drawable.et_underline_normal);
                    if (!user_pwd.getText().toString().isEmpty()) {
                        mIvClearPassword.setVisibility(View.VISIBLE);
                    } else {
                        mIvClearPassword.setVisibility(View.GONE);
                    }
                } else {
                    user_pwd.setBackgroundResource(R.drawable.et_underline_selected);
                    mIvClearPassword.setVisibility(View.GONE);
                }
            }
        });
        // Mirrors the name watcher with the roles swapped. Both are needed because a change in
        // either field can complete or break the non-empty pair.
        user_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null && charSequence.length() != 0) {
                    mIvClearPassword.setVisibility(View.VISIBLE);
                } else {
                    mIvClearPassword.setVisibility(View.GONE);
                }
                int length = charSequence.toString().length();
                if (length > 0 && user_name.getText().toString().length() > 0) {//改变按钮颜色代码
                    btn_login.setAlpha(1f);//设置控件透明度
                } else btn_login.setAlpha(0.4f);

                if (length > 0 && user_name.getText().toString().length() > 0) {
                    btn_login.setEnabled(true);
                } else btn_login.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The title's top margin is 10dp while the keyboard is shown and 40dp when it hides,
        // converted to pixels. The cast requires the title's parent to be a LinearLayout.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_login_title.getLayoutParams();
                params.topMargin = UIUtil.dip2px(ContinueBingWenduAc.this, 10);
                tv_login_title.setLayoutParams(params);
            }

            @Override
            public void keyBoardHide(int height) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_login_title.getLayoutParams();
                params.topMargin = UIUtil.dip2px(ContinueBingWenduAc.this, 40);
                tv_login_title.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Enter and exit instrumentation bracket the switch; no case returns early, so exit runs
        // after each click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_back:// 返回 登录界面
                // Hands LoginActivity.class to ActivityStack.backActivity rather than just
                // finishing this screen.
                ActivityStack.getInstance().backActivity(LoginActivity.class);
                break;
            case R.id.tv_binding_account:
                // The phone-binding screen receives the same two extras this screen was started
                // with.
                Intent intent=new Intent(this,ContinueBingPhoneAc.class);
                intent.putExtra("OtherData",mOtherData);
                intent.putExtra("LoginType",mLoginType);
                startActivity(intent);
                break;
            case R.id.btn_login://执行登录操作
                // The keyboard is hidden before the bind request is sent.
                closeKeyboard();
                login();
                break;
            case R.id.iv_login_clear_password://密码框内，清除删除按钮被点击
                user_pwd.setText("");
                mIvClearPassword.setVisibility(View.GONE);
                break;
            case R.id.iv_login_clear_username://用户名密码框内，清除删除按钮被点击
                // The icon is not hidden here; the name watcher hides it once the text becomes
                // empty.
                user_name.setText("");
                break;
            case R.id.iv_login_display_password:
                // Checked means the text is currently plain: a checked toggle switches to masked
                // input and unchecks, and an unchecked one does the reverse.
                if (iv_login_display_password.isChecked()) {//点击后密文中的密码
                    user_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    iv_login_display_password.setChecked(false);
                } else {//点击后可以看到明文的密码
                    iv_login_display_password.setChecked(true);
                    user_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end; for
                // "abc1" the selection becomes 4.
                user_pwd.setSelection(user_pwd.getText().toString().length()); //使光标保持在最后
                break;
            case R.id.root_rl:
                closeKeyboard();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Hides the keyboard only when the input method is active and a focused view has a window
     * token. With HIDE_NOT_ALWAYS, a keyboard the user opened explicitly stays up.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 登录并绑定账号
     */
    public void login() {

        // Both values are trimmed, so "  bob " is sent as "bob", together with mLoginType and
        // mData, which may be null.
        user = user_name.getText().toString().trim();
        pwd = user_pwd.getText().toString().trim();
        mPresenter.continueBindAccount(this, user, pwd, mLoginType, mData);
    }

    @Override
    public void onQuickLoginSuccess(Object result) {
        // The result is serialized to JSON and parsed back, turning whatever object the presenter
        // delivered into a typed UserInfoEntity.
        Gson gson = new Gson();
        UserInfoEntity data = (UserInfoEntity) NBSGsonInstrumentation.fromJson(gson, NBSGsonInstrumentation.toJson(gson, result), new TypeToken<UserInfoEntity>() {
        }.getType());
        // The user name is stored both as the user name and as the account.
        UserSPF.getInstance().setUserName(data.getUserName());
        UserSPF.getInstance().setUserId(data.getUserId());
        UserSPF.getInstance().setAccessToken(data.getAccessToken());
        UserSPF.getInstance().setAvatarUrl(data.getAvatarUrl());
        UserSPF.getInstance().setStudentNo(data.getStudentId());
        UserSPF.getInstance().setPaymentUser(data.isOfflinePaymentUser());
        // The login time is stored as epoch milliseconds in string form.
        UserSPF.getInstance().setUserLoginTime(String.valueOf(System.currentTimeMillis()));
        UserSPF.getInstance().setUserAccount(data.getUserName());

        NetTimeUtil.getLoginTime();
        // A tag of 1 opens PwdChangeActivity and the info chain stops here; any other value
        // requests user info.
        if (data.getTipAlterPasswdTag() == 1) {//1需要提示修改密码
            startActivity(new Intent(this, PwdChangeActivity.class));
        } else {
            mPresenter.getUserInfo();
        }
    }

    /**
     * This and the other empty ILoginView callbacks ignore their results on this screen.
     */
    @Override
    public void onGetCodeSuccess(Object result) {

    }


    @Override
    public void onLoginSuccess(UserInfoEntity result) {
    }

    @Override
    public void onOtherLoginSuccess(Object result) {

    }

    @Override
    public void onGetRandomSuccess(Object result) {

    }

    @Override
    public void onCheckMobileSuccess(Object result) {

    }

    @Override
    public void onBindGetRandomSuccess(Object result) {

    }

    @Override
    public void onBindPhoneSuccess(Object result) {

    }

    @Override
    public void onResetPwdGetRandomSuccess(Object result) {

    }

    @Override
    public void onResetPwdCheckMobileSuccess(Object result) {

    }

    @Override
    public void onResetPwdSuccess(Object result) {

    }

    @Override
    public void onSetPwdSuccess(Object result) {

    }

    @Override
    public void onGetUserInfoSuccess(Object result) {

    }


    @Override
    public void onGetInfoSuccess(Object result) {
        Gson gson = new Gson();
        // Same JSON round trip as onQuickLoginSuccess, here into UserInfo.
        UserInfo data = (UserInfo) NBSGsonInstrumentation.fromJson(gson, NBSGsonInstrumentation.toJson(gson, result), new
                TypeToken<UserInfo>() {
                }.getType());
        LJPLog.e("用户信息：" + result.toString());
        UserSPF.getInstance().setAvatarUrl(data.getAvatarUrl());
        UserSPF.getInstance().setUserSex(data.getSex());
        UserSPF.getInstance().setStudentNo(data.getStudentId());
        UserSPF.getInstance().setPaymentUser(data.isOfflinePaymentUser());
        // TextUtils.isEmpty is true for null and "". With no mobile number the login flag stays
        // false and BindPhoneActivity opens.
        if (TextUtils.isEmpty(data.getMobile())) {//需要绑定手机
            UserSPF.getInstance().setLogin(false);
            startActivity(new Intent(this, BindPhoneActivity.class));
        } else {
            // The app's version name and "0" are passed to getCompleteInfo, and the mobile number
            // is then saved.
            mPresenter.getCompleteInfo(Tools.getVersionName(this), "0");
            UserSPF.getInstance().setUserMobile(data.getMobile());
        }
    }

    @Override
    public void onUpdateSuccess(Object result) {

    }

    @Override
    public void onSaveUserInfoSuccess(Object result) {

    }

    @Override
    public void onGetPhPCompleteInfoSuccess(Object result) {
        // A direct cast rather than a JSON round trip, so the presenter must deliver a
        // CompleteInfoEntity here.
        CompleteInfoEntity data = (CompleteInfoEntity) result;
        // Only isComplete 1 marks the user logged in, stores the exam and target school fields,
        // and returns to the activity MyApp reports from getBackAc. Any other value clears the
        // flag and opens PerfectDataActivity.
        if (data.getIsComplete() == 1) {// 1完成
            UserSPF.getInstance().setLogin(true);
            UserSPF.getInstance().setUserExamTime(data.getExam_time());
            UserSPF.getInstance().setUserAimSchool(data.getAim_school());
            UserSPF.getInstance().setUserAimProfession(data.getAim_major_name());
            UserSPF.getInstance().setUserAimProfessionID(data.getAim_major());
            UserSPF.getInstance().setUserAimSchoolID(data.getAim_school_id());

            ActivityStack.getInstance().backActivity(MyApp.getInstance().getBackAc());
        } else {// 未完成
            UserSPF.getInstance().setLogin(false);
            startActivity(new Intent(this, PerfectDataActivity.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is reported to instrumentation first; the default handling and its return value
        // are unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit _nbs_trace;

    /**
     * Each lifecycle override wraps super with instrumentation calls. onStart and onStop notify
     * the state monitor before super runs.
     */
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

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // onStop has no end call after super, only the monitor notification before it.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


}
