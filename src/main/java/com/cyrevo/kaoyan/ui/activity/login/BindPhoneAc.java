/*
 * Runs the screen where a user binds a phone number by entering the number and an SMS code. Text
 * watchers format the phone field into groups and enable the buttons by length. A get-code click
 * validates the number and asks the presenter to check it; if the check reports it unbound, the
 * number is validated again, an SMS code is requested, and a countdown starts on success. A bind
 * click validates both fields and sends them to the presenter, together with the login type and
 * extra data from the launching intent. Profile callbacks store the user into UserSPF, then either
 * return to the stored activity or open the profile-completion screen.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.util.MyCountDownTimer;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.ActivityStack;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.kaoyan.utils.NetTimeUtil;
import com.cyrevo.kaoyan.utils.SoftKeyBoardListener;
import com.cyrevo.kaoyan.utils.StatusBarUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.CompleteInfoEntity;
import com.cyrevo.network_mvp.childmvp.model.UserInfo;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.LoginPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILoginView;

import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class BindPhoneAc extends BaseActivity<LoginPresenter> implements ILoginView, View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.ibtn_left)
    ImageView ibtn_left;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.fl_phone)
    FrameLayout fl_phone;
    @BindView(R.id.tv_welcome)
    TextView tv_welcome;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.iv_login_clear_phone)
    ImageView iv_login_clear_phone;
    @BindView(R.id.iv_login_clear_code)
    ImageView iv_login_clear_code;
    @BindView(R.id.btn_login)
    TextView btn_login;

    /**
     * Created lazily by whichever method first needs a prompt, then reused for every later prompt,
     * so the screen holds at most one instance.
     */
    private OneBtnDialog mOneBtnDialog;
    private Animation mShakeAnimation;
    /**
     * Holds the most recently started countdown; a new timer is assigned on each successful code
     * request.
     */
    private MyCountDownTimer mLjpCountDownTimer;
    /**
     * The formatted number last read by one of the three validation methods; each call overwrites
     * it before checking it.
     */
    private String phone;
    private Animation mAnimation;

    /**
     * Read from the intent extra "LoginType", defaulting to 0 when absent, and forwarded unchanged
     * to continueBindPhone.
     */
    private int mLoginType;
    private String mOtherData;
    /**
     * Parsed from mOtherData; stays null when that extra is missing or empty, and is forwarded to
     * the presenter either way.
     */
    private Map<String,String> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class setup is measured, and the
        // matching end call is the last step.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Eyes.setStatusBarLightMode(this, 0);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_bindphone_activity;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    public void initView() {
        super.initView();
        // Loaded once here and replayed by every failed validation to shake the offending field.
        mShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        mLoginType = intent.getIntExtra("LoginType",0);
        mOtherData = intent.getStringExtra("OtherData");
        // Parsing is skipped for null or empty text; Gson fills a raw Map, so the value types are
        // whatever Gson picks for each JSON value.
        if(mOtherData != null && !mOtherData.equals("")){
            Gson gson = new Gson();
            mData = gson.fromJson(mOtherData, Map.class);

        }

    }

    @Override
    public void initListener() {
        super.initListener();
        iv_login_clear_phone.setOnClickListener(this);
        iv_login_clear_code.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        ibtn_left.setOnClickListener(this);

        // The keyboard listener and both text watchers are registered after the click listeners,
        // each through its own helper.
        initSoftKeyBoardListener();
        //手机号输入框监听
        initEdittextPhoneListener();
        //验证码输入框监听
        initEdittextCodeListener();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket every branch, since the switch has no early return.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.iv_login_clear_phone:
                et_phone.setText("");
                iv_login_clear_phone.setVisibility(View.GONE);
                break;
            case R.id.iv_login_clear_code:
                et_code.setText("");
                iv_login_clear_code.setVisibility(View.GONE);

                break;
            case R.id.tv_get_code:
                // The keyboard is hidden before either flow runs its checks and may show a prompt.
                closeKeyboard();
                getCheckPhone();

                break;
            case R.id.btn_login:
                closeKeyboard();
                checkMobileCode();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    /**
     * Checks run in a fixed order: an empty number, then an invalid number, then an empty code;
     * each failure shakes that field, shows the shared dialog and returns, so the presenter is
     * reached only when all three pass.
     */
    private void checkMobileCode() {

        phone = Tools.formatPhoneNum(et_phone.getText().toString());
        if (TextUtils.isEmpty(phone)) {
            et_phone.startAnimation(mShakeAnimation);
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入手机号获取验证码", "确定");
            return;
        }

        if (!com.cyrevo.commonlibrary.util.Tools.validatePhone(phone)) {
            et_phone.startAnimation(mShakeAnimation);
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入正确的11位手机号码", "确定");
            return;
        }

        if (TextUtils.isEmpty(et_code.getText().toString())) {
            et_code.startAnimation(mShakeAnimation);
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入短信验证码", "确定");
            return;
        }

        //发网络请求
        mPresenter.continueBindPhone(this,phone.trim(), et_code.getText().toString().trim(),mLoginType,mData);
    }
    /**
     * Runs the same two phone checks as checkMobileCode but reports through short toasts; it only
     * asks the presenter to check the number and never requests the SMS code itself.
     */
    private void getCheckPhone() {

        phone = Tools.formatPhoneNum(et_phone.getText().toString());

        if (TextUtils.isEmpty(phone)) {
            et_phone.startAnimation(mShakeAnimation);
            MToast.makeTextShort(this, "请输入手机号码").show();
            return;
        }

        if (!com.cyrevo.commonlibrary.util.Tools.validatePhone(phone)) {
            et_phone.startAnimation(mShakeAnimation);
            MToast.makeTextShort(this, "手机号格式错误").show();
            return;
        }
        mPresenter.getResetPwdCheckPhone(phone);
    }
    /**
     * Re-reads and re-validates the field, not the stored phone, because it runs from a presenter
     * callback after the number check, and the field may have changed in between.
     */
    private void getRandomCode() {
        //开始获取验证码
        phone = Tools.formatPhoneNum(et_phone.getText().toString());

        if (TextUtils.isEmpty(phone)) {
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入手机号码", "确定");
            et_phone.startAnimation(mShakeAnimation);
            return;
        }

        if (!com.cyrevo.commonlibrary.util.Tools.validatePhone(phone)) {
            et_phone.startAnimation(mShakeAnimation);
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入正确的11位手机号码", "确定");
            return;
        }

        mPresenter.getCode(BindPhoneAc.this, phone);
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus can be null when no view holds focus, so it and its window token are
        // checked before hiding the keyboard.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Toggles the clear icon and the bind button whenever the code text changes.
     */
    private void initEdittextCodeListener() {
        et_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    iv_login_clear_code.setVisibility(View.GONE);
                } else {
                    iv_login_clear_code.setVisibility(View.VISIBLE);
                }
                int length = s.toString().length();

                // The opacity and the enabled state use the same test: a 6-character code plus a
                // formatted number of length 11. The phone watcher instead tests the raw text
                // against 13, so both watchers must be kept in step.
                if (length == 6
                        && Tools.formatPhoneNum(et_phone.getText().toString()).length() == 11) {
                    btn_login.setAlpha(1);
                } else {
                    btn_login.setAlpha(0.4f);
                }

                if (length == 6
                        && Tools.formatPhoneNum(et_phone.getText().toString()).length() == 11) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //手机号输入框监听
    private void initEdittextPhoneListener() {

        // Toggles the clear icon and button states, then reformats the number as groups of 3, 4
        // and 4 characters separated by spaces.
        et_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    iv_login_clear_phone.setVisibility(View.GONE);
                } else {
                    iv_login_clear_phone.setVisibility(View.VISIBLE);
                }

                //获取验证码按钮的状态
                int length = s.toString().length();
                // 13 is 11 digits plus the two inserted spaces, so "138 1234 5678" enables the
                // get-code button and "138 1234 567" does not.
                if (length >= 13) {

                    tv_get_code.setEnabled(true);
                    tv_get_code.setSelected(true);
                } else {
                    tv_get_code.setEnabled(false);
                    tv_get_code.setSelected(false);
                }
                //登录按钮的状态
                if (length >= 13
                        && et_code.getText().toString().length() == 6) {
                    btn_login.setAlpha(1);
                } else {
                    btn_login.setAlpha(0.4f);
                }

                if (length >= 13
                        && et_code.getText().toString().length() == 6) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }

                //手机号码的格式
                int phoneLength = s.toString().length();
                // A deletion leaves count at 0; erasing the 5 from "138 5" gives "138 " of length
                // 4, which is cut to "138" so no trailing space remains; length 9 ("138 1234 ") is
                // cut to 8 the same way.
                if (count == 0) {

                    if (phoneLength == 4) {
                        et_phone.setText(s.subSequence(0, 3));
                    }
                    if (phoneLength == 9) {
                        et_phone.setText(s.subSequence(0, 8));
                    }
                }

                // A single typed character gives count 1; typing 1 after "138" gives "1381",
                // rewritten as "138 1", and a 9th character such as "138 12345" becomes "138 1234
                // 5". setText fires the watcher again with count equal to the whole new length,
                // which matches neither branch here, so the rewrite does not loop.
                if (count == 1) {
                    if (phoneLength == 4) {
                        String front = s.subSequence(0, 3).toString();
                        String next = s.subSequence(3, phoneLength).toString();
                        et_phone.setText(front + " " + next);
                    }
                    if (phoneLength == 9) {
                        String front = s.subSequence(0, 8).toString();
                        String next = s.subSequence(8, phoneLength).toString();
                        et_phone.setText(front + " " + next);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After each change, including the rewrites above, the cursor moves to the end of
                // the text so that typing continues after the last character.
                et_phone.setSelection(et_phone.getText().toString().length());
            }
        });
    }

    /**
     * The cast requires fl_phone to sit in a LinearLayout; when the keyboard opens, the phone
     * block moves up and the welcome text is hidden, and both are restored when it closes.
     */
    private void initSoftKeyBoardListener() {
        SoftKeyBoardListener.setListener(BindPhoneAc.this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

                    @Override
                    public void keyBoardShow(int height) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_phone
                                .getLayoutParams();
                        // 66 dp while the keyboard is open and 24 dp when it is closed; UIUtil
                        // converts these values to pixels for this screen.
                        layoutParams.topMargin = UIUtil.dip2px(BindPhoneAc.this, 66);
                        fl_phone.setLayoutParams(layoutParams);
                        tv_welcome.setVisibility(View.GONE);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        tv_welcome.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_phone
                                .getLayoutParams();
                        layoutParams.topMargin = UIUtil.dip2px(BindPhoneAc.this, 24);
                        fl_phone.setLayoutParams(layoutParams);
                    }
                });
    }

    /**
     * This screen takes no action for these presenter outcomes; only the code, profile,
     * quick-login and number-check callbacks below do work.
     */
    @Override
    public void onOtherLoginSuccess(Object msg) {

    }

    @Override
    public void onLoginSuccess(UserInfoEntity userInfo) {

    }

    @Override
    public void onUpdateSuccess(Object msg) {
    }

    @Override
    public void onGetCodeSuccess(Object msg) {

        MToast.makeTextShort(this, "短信验证码已发送").show();
        // 60000 ms total with a 1000 ms tick gives 60 ticks, driven on tv_get_code.
        mLjpCountDownTimer = new MyCountDownTimer(tv_get_code, 60000, 1000);
        mLjpCountDownTimer.start();
    }

    @Override
    public void onGetRandomSuccess(Object msg) {

    }

    @Override
    public void onBindGetRandomSuccess(Object msg) {
    }

    @Override
    public void onResetPwdGetRandomSuccess(Object msg) {

    }

    @Override
    public void onSetPwdSuccess(Object msg) {

    }

    @Override
    public void onGetUserInfoSuccess(Object msg) {

    }

    @Override
    public void onGetInfoSuccess(Object msg) {
        // The generic result is serialized back to JSON and parsed as UserInfo, which turns a
        // map-shaped response into the typed model.
        Gson gson = new Gson();
        UserInfo userInfo = gson.fromJson(gson.toJson(msg), new TypeToken<UserInfo>() {
        }.getType());
        LJPLog.e("用户信息：" + msg.toString());
        UserSPF.getInstance().setUserName(userInfo.getName());
        UserSPF.getInstance().setAvatarUrl(userInfo.getAvatar());
        UserSPF.getInstance().setUserSex(userInfo.getGender());
        UserSPF.getInstance().setUserMobile(userInfo.getPhone());
        UserSPF.getInstance().setCurrentProvinceCode(userInfo.getProvinceId());
        UserSPF.getInstance().setCurrentProvinceName(userInfo.getProvinceName());
        UserSPF.getInstance().setCurrentCityCode(userInfo.getCityId());
        UserSPF.getInstance().setCurrentCityName(userInfo.getCityName());
        UserSPF.getInstance().setStudentNo(userInfo.getStudentId());
        UserSPF.getInstance().setPaymentUser(userInfo.isOfflinePaymentUser());
        // The numeric fields for exam year and both major IDs are stored as strings by
        // concatenating them with an empty string.
        UserSPF.getInstance().setUserExamTime(userInfo.getExamYear() + "");
        UserSPF.getInstance().setUserAimProfession(userInfo.getAimMajorName());
        UserSPF.getInstance().setUserAimProfessionID(userInfo.getAimMajorId() + "");
        UserSPF.getInstance().setUserAimSchool(userInfo.getAimSchoolName());
        UserSPF.getInstance().setUserAimSchoolID(userInfo.getAimSchoolId());
        UserSPF.getInstance().setUserStatus(userInfo.getStatus());
        UserSPF.getInstance().setUserUndergraduateSchoolID(userInfo.getSchoolId());
        UserSPF.getInstance().setUserUndergraduateSchool(userInfo.getSchoolName());
        UserSPF.getInstance().setUserGrade(userInfo.getGrade());
        UserSPF.getInstance().setUserUndergraduateProfessionID(userInfo.getMajorId() + "");
        UserSPF.getInstance().setUserUndergraduateProfession(userInfo.getMajorName());
        // The whole response is also stored as JSON next to the individual fields.
        UserSPF.getInstance().setStudentInfo(gson.toJson(msg));
        // A complete profile sets the login flag and returns to the activity held by MyApp;
        // otherwise the flag is cleared and the profile-completion screen opens.
        if (userInfo.isComplete()) {
            UserSPF.getInstance().setLogin(true);
            ActivityStack.getInstance().backActivity(MyApp.getInstance().getBackAc());
        } else {
            UserSPF.getInstance().setLogin(false);
            startActivity(new Intent(this, PerfectDataActivity.class));
        }
    }

    @Override
    public void onSaveUserInfoSuccess(Object msg) {

    }

    @Override
    public void onGetPhPCompleteInfoSuccess(Object msg) {
        // msg must be a CompleteInfoEntity; the value 1 means complete and any other value takes
        // the profile-completion path.
        CompleteInfoEntity completeInfoEntity = (CompleteInfoEntity) msg;
        if (completeInfoEntity.getIsComplete() == 1) {
            UserSPF.getInstance().setLogin(true);
            UserSPF.getInstance().setUserExamTime(completeInfoEntity.getExam_time());
            UserSPF.getInstance().setUserAimSchool(completeInfoEntity.getAim_school());
            UserSPF.getInstance().setUserAimProfession(completeInfoEntity.getAim_major_name());
            UserSPF.getInstance().setUserAimProfessionID(completeInfoEntity.getAim_major());
            UserSPF.getInstance().setUserAimSchoolID(completeInfoEntity.getAim_school_id());
            ActivityStack.getInstance().backActivity(MyApp.getInstance().getBackAc());
        } else {
            UserSPF.getInstance().setLogin(false);
            startActivity(new Intent(this, PerfectDataActivity.class));
        }
    }

    @Override
    public void onQuickLoginSuccess(Object msg) {
        Gson gson = new Gson();
        // Uses the same JSON round trip as onGetInfoSuccess to get a typed entity.
        UserInfoEntity userInfoEntity = gson.fromJson(gson.toJson(msg), new TypeToken<UserInfoEntity>() {
        }.getType());
        UserSPF.getInstance().setUserName(userInfoEntity.getUserName());

        UserSPF.getInstance().setUserId(userInfoEntity.getUserId());
        UserSPF.getInstance().setAccessToken(userInfoEntity.getAccessToken());
        UserSPF.getInstance().setAvatarUrl(userInfoEntity.getAvatarUrl());

        UserSPF.getInstance().setStudentNo(userInfoEntity.getStudentId());
        UserSPF.getInstance().setPaymentUser(userInfoEntity.isOfflinePaymentUser());

        // The device clock in milliseconds is stored as text for the login time.
        UserSPF.getInstance().setUserLoginTime(String.valueOf(System.currentTimeMillis()));
        UserSPF.getInstance().setUserAccount(userInfoEntity.getUserName());


        //设置登录时间
        NetTimeUtil.getLoginTime();
        // The login flag is not set here; it waits for the profile request that follows the token
        // and account details stored above.
        mPresenter.getUserInfoNew();
    }

    @Override
    public void onResetPwdSuccess(Object result) {

    }

    @Override
    public void onResetPwdCheckMobileSuccess(Object result) {

    }

    @Override
    public void onBindPhoneSuccess(Object msg) {

    }

    @Override
    public void onCheckMobileSuccess(Object result) {

        // result must be a non-null Boolean, since it is unboxed directly.
        boolean isRegister = (Boolean) result;

        // An unbound number goes on to the SMS request; a bound one stops with a dialog, and no
        // code is sent.
        if (!isRegister) {
            closeKeyboard();
            getRandomCode();
        } else {
            closeKeyboard();
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("", "该手机号已绑定其他账号，请咨询客服", "我知道了");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle override below wraps the super call with the matching tracing hooks and
        // otherwise keeps the default behaviour.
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
