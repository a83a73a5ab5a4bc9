/*
 * Screen where a user binds a phone number by entering it with an SMS code, or skips the step,
 * before the user profile is loaded and stored. Tapping get-code validates the number and asks the
 * presenter whether it is taken; if not, a code is requested and a 60-second countdown starts.
 * Tapping submit validates the number and code and sends both to the presenter. After binding, or
 * on skip, the user info is fetched, copied into UserSPF, and the screen routes on whether the
 * profile is complete. Text watchers keep the number in 3-4-4 form and enable the buttons. The
 * presenter's answers arrive through the ILoginView callbacks, and the `phone` field is rewritten
 * by each validation step before it is sent.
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
import com.cyrevo.kaoyan.utils.SoftKeyBoardListener;
import com.cyrevo.kaoyan.utils.StatusBarUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.UserInfo;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.LoginPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILoginView;

import java.lang.reflect.Type;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

//绑定手机
public class BindPhoneActivity extends BaseActivity<LoginPresenter> implements ILoginView, View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.root_rl)
    RelativeLayout root_rl;

    @BindView(R.id.tv_login_title)
    TextView tv_login_title;

    @BindView(R.id.fl_phone)
    FrameLayout fl_phone;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_code)
    EditText et_code;

    //手机号清除
    @BindView(R.id.iv_login_clear_phone)
    ImageView iv_login_clear_phone;

    //验证码清除
    @BindView(R.id.iv_login_clear_code)
    ImageView iv_login_clear_code;

    //获取验证码
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    //提交
    @BindView(R.id.btn_login)
    TextView btn_login;

    //返回
    @BindView(R.id.tv_back)
    TextView tv_back;

    //跳过
    @BindView(R.id.tv_tiaoguo)
    TextView tv_tiaoguo;

    /**
     * 抖动动画
     */
    private Animation mShakeAnimation;

    /**
     * Null until the first code is sent successfully; while its status reports running, the phone
     * watcher keeps the get-code button disabled whatever is typed.
     */
    private MyCountDownTimer mLjpCountDownTimer;

    /**
     * Created lazily by whichever validation path first needs it, then reused for every alert on
     * this screen.
     */
    private OneBtnDialog mOneBtnDialog;

    /**
     * Phone number after Tools.formatPhoneNum, reassigned from the input field at the start of
     * each validation method rather than cached between them.
     */
    private String phone;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    public void initView() {
        super.initView();
        // One animation instance is shared by every validation failure below, which starts it on
        // the offending field; it stays null until this runs.
        mShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initListener() {
        super.initListener();
        // Every clickable view is routed to the single onClick switch below.
        tv_back.setOnClickListener(this);
        tv_tiaoguo.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        iv_login_clear_phone.setOnClickListener(this);
        iv_login_clear_code.setOnClickListener(this);
        // Tapping the background only hides the soft keyboard.
        root_rl.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    iv_login_clear_phone.setVisibility(View.GONE);
                } else {
                    iv_login_clear_phone.setVisibility(View.VISIBLE);
                }

                // This is the raw length including inserted spaces, so 13 means 11 digits in the
                // 3-4-4 form, e.g. "123 4567 8901" is 13 characters.
                int str = s.toString().length();
                // While a countdown is running the get-code button stays off, so editing the
                // number cannot trigger a second request early.
                if (mLjpCountDownTimer != null && mLjpCountDownTimer.getTimerStatus()){
                    tv_get_code.setEnabled(false);
                    tv_get_code.setSelected(false);
                }else {
                    if (str < 13) {
                        tv_get_code.setEnabled(false);
                        tv_get_code.setSelected(false);
                    } else {
                        tv_get_code.setEnabled(true);
                        tv_get_code.setSelected(true);
                    }
                }
                // Submit is full opacity and enabled only with 13 formatted phone characters and
                // exactly 6 code characters; otherwise it is dimmed to 0.4 and disabled.
                if (str >= 13 && et_code.getText().toString().length() == 6) {//手机号和验证码都输入了
                    btn_login.setAlpha(1.0f);
                } else {
                    btn_login.setAlpha(0.4f);
                }

                if (str >= 13 && et_code.getText().toString().length() == 6) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }

                int text_length = s.toString().length();
                // A count of 0 means characters were removed; if backspace leaves a trailing
                // separator, it is dropped too, e.g. deleting from "123 4" leaves "123 ", which
                // becomes "123".
                if (count == 0) {
                    if (text_length == 4) {
                        et_phone.setText(s.subSequence(0, 3));
                    }
                    if (text_length == 9) {
                        et_phone.setText(s.subSequence(0, 8));
                    }
                }
                // A count of 1 means one character was typed; a space goes in before the 4th or
                // 9th character, e.g. "1234" becomes "123 4" and "123 45678" becomes "123 4567 8".
                // The setText call re-enters this watcher with count equal to the whole new
                // length, so neither branch runs again; a paste of several characters is not
                // reformatted.
                if (count == 1) {
                    if (text_length == 4) {
                        String first = s.subSequence(0, 3).toString();
                        String last = s.subSequence(3, text_length).toString();
                        et_phone.setText(first + " " + last);
                    }
                    if (text_length == 9) {
                        String first = s.subSequence(0, 8).toString();
                        String last = s.subSequence(8, text_length).toString();
                        et_phone.setText(first + " " + last);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Puts the cursor back at the end after the reformatting setText calls above.
                et_phone.setSelection(et_phone.getText().toString().length());
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    iv_login_clear_code.setVisibility(View.GONE);
                } else {
                    iv_login_clear_code.setVisibility(View.VISIBLE);
                }

                int str = s.toString().length();
                // Same rule as the phone watcher, but checked on the normalized number, where 11
                // corresponds to the 13 formatted characters.
                if (str == 6 && Tools.formatPhoneNum(et_phone.getText().toString()).length() == 11) {
                    btn_login.setAlpha(1.0f);
                } else {
                    btn_login.setAlpha(0.4f);
                }

                if (str == 6 && Tools.formatPhoneNum(et_phone.getText().toString()).length() == 11) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 监听事件
       SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The cast requires fl_phone's parent to give it LinearLayout params; another
                // parent type would throw ClassCastException here.
                LinearLayout.LayoutParams phoneLL = (LinearLayout.LayoutParams) fl_phone.getLayoutParams();
                // With the keyboard shown, the title is hidden and the phone block sits 66 dp from
                // the top; keyBoardHide restores the title and a 24 dp margin.
                phoneLL.topMargin = UIUtil.dip2px(BindPhoneActivity.this, 66);
                fl_phone.setLayoutParams(phoneLL);
                tv_login_title.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                tv_login_title.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams phoneLL = (LinearLayout.LayoutParams) fl_phone.getLayoutParams();
                phoneLL.topMargin = UIUtil.dip2px(BindPhoneActivity.this, 24);
                fl_phone.setLayoutParams(phoneLL);
            }
        });
    }

    private void closeKeyboard() {
        //隐藏软键盘
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing unless the input method is active and some view has focus with a window
        // token.
        if (inputManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_binding_phone;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the status bar setup, so the traced
        // span covers both.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Eyes.setStatusBarLightMode(this, 0);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_tiaoguo://跳过
                // Skip fetches the user info without binding; onGetInfoSuccess then decides where
                // to go.
                mPresenter.getUserInfoNew();
                break;
            case R.id.root_rl:
                closeKeyboard();
                break;
            case R.id.iv_login_clear_phone:
                et_phone.setText("");
                iv_login_clear_phone.setVisibility(View.GONE);
                break;
            case R.id.iv_login_clear_code:
                et_code.setText("");
                iv_login_clear_code.setVisibility(View.GONE);
                break;
            case R.id.btn_login:
                // The keyboard is hidden before validation so the alert dialogs are not covered.
                closeKeyboard();
                checkMobileCode();
                break;
            case R.id.tv_get_code:
                closeKeyboard();
                // Starts the chain that checks the number, then requests the code only if the
                // number is free.
                getCheckPhone();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void onLoginSuccess(UserInfoEntity tUserInfoEntity) {

    }

    @Override
    public void onGetCodeSuccess(Object result) {

    }

    @Override
    public void onQuickLoginSuccess(Object result) {

    }

    @Override
    public void onBindPhoneSuccess(Object result) {
        // After a successful bind the profile is reloaded, so the stored mobile and the routing in
        // onGetInfoSuccess reflect the new binding.
        MToast.makeTextShort(this, "绑定手机号成功!").show();
        mPresenter.getUserInfoNew();
    }

    @Override
    public void onOtherLoginSuccess(Object result) {

    }

    @Override
    public void onUpdateSuccess(Object result) {

    }

    @Override
    public void onSetPwdSuccess(Object result) {

    }

    @Override
    public void onResetPwdCheckMobileSuccess(Object result) {

    }

    @Override
    public void onResetPwdGetRandomSuccess(Object result) {

    }

    @Override
    public void onResetPwdSuccess(Object result) {

    }

    @Override
    public void onGetPhPCompleteInfoSuccess(Object result) {

    }

    @Override
    public void onGetRandomSuccess(Object result) {

    }

    @Override
    public void onGetInfoSuccess(Object result) {
        // The untyped result is serialized to JSON and parsed back, which turns it into a UserInfo
        // through Gson.
        Gson gson = new Gson();
        Type type = new TypeToken<UserInfo>() {
        }.getType();
        UserInfo userInfo = (UserInfo) NBSGsonInstrumentation.fromJson(gson, NBSGsonInstrumentation.toJson(gson, result), type);
        LJPLog.e("用户信息：" + result.toString());
        // Each profile field is copied into UserSPF; numeric ids and the exam year are turned into
        // strings by concatenating with "".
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
        UserSPF.getInstance().setUserExamTime("" + userInfo.getExamYear());
        UserSPF.getInstance().setUserAimProfession(userInfo.getAimMajorName());
        UserSPF.getInstance().setUserAimProfessionID("" + userInfo.getAimMajorId());
        UserSPF.getInstance().setUserAimSchool(userInfo.getAimSchoolName());
        UserSPF.getInstance().setUserAimSchoolID(userInfo.getAimSchoolId());
        UserSPF.getInstance().setUserAimSchoolMajorID(userInfo.getAimSchoolMajorId());
        UserSPF.getInstance().setUserStatus(userInfo.getStatus());
        UserSPF.getInstance().setUserUndergraduateSchoolID(userInfo.getSchoolId());
        UserSPF.getInstance().setUserUndergraduateSchool(userInfo.getSchoolName());
        UserSPF.getInstance().setUserGrade(userInfo.getGrade());
        UserSPF.getInstance().setUserUndergraduateProfessionID("" + userInfo.getMajorId());
        UserSPF.getInstance().setUserUndergraduateProfession(userInfo.getMajorName());
        // The full JSON of the result is stored as well, alongside the individual fields.
        UserSPF.getInstance().setStudentInfo(NBSGsonInstrumentation.toJson(gson, result));

        // A complete profile marks the user logged in and returns to the activity recorded in
        // MyApp; an incomplete one keeps login false and opens PerfectDataActivity. This screen is
        // not finished in either branch.
        if (userInfo.isComplete()) {
            UserSPF.getInstance().setLogin(true);
            ActivityStack.getInstance().backActivity(MyApp.getInstance().getBackAc());
        } else {
            UserSPF.getInstance().setLogin(false);
            startActivity(new Intent(this, PerfectDataActivity.class));
        }

    }

    @Override
    public void onSaveUserInfoSuccess(Object result) {

    }

    @Override
    public void onCheckMobileSuccess(Object result) {
        // The result must be a Boolean; false means the number is free, so the code is requested,
        // and true shows a dialog saying the number is already bound to another account and to
        // contact support.
        if (!(boolean) result) {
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

    /**
     * Validation errors here use a toast plus the shake animation, while the later steps use the
     * dialog.
     */
    private void getCheckPhone() {
        // An empty normalized number and a number rejected by validatePhone each stop before any
        // request is made.
        phone = Tools.formatPhoneNum(et_phone.getText().toString());
        if (TextUtils.isEmpty(phone)) {
            et_phone.startAnimation(mShakeAnimation);
            MToast.makeTextShort(this, "请输入手机号码").show();
            return;
        }

        //验证手机号码
        if (!com.cyrevo.commonlibrary.util.Tools.validatePhone(phone)) {
            et_phone.startAnimation(mShakeAnimation);
            MToast.makeTextShort(this, "手机号格式错误").show();
            return;
        } else {
            // 验证手机号码是否重复
            mPresenter.getResetPwdCheckPhone(phone);
        }
    }

    private void getRandomCode() {
        // The number is read from the field again, since it may have been edited while the check
        // request was pending.
        phone = Tools.formatPhoneNum(et_phone.getText().toString());
        if (TextUtils.isEmpty(phone)) {
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入手机号码", "确定");
            et_phone.startAnimation(mShakeAnimation);
            return;
        }
        //验证手机号码
        if (!com.cyrevo.commonlibrary.util.Tools.validatePhone(phone)) {
            et_phone.startAnimation(mShakeAnimation);
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入正确的11位手机号码", "确定");
            return;
        }
        // Only reached when the number is non-empty and passes validatePhone.
        mPresenter.getBindingRandomCode(phone);
    }

    @Override
    public void onBindGetRandomSuccess(Object result) {
        MToast.makeTextShort(this, "短信验证码已发送").show();
        // A fresh timer is created on each successful send, running 60000 ms in 1000 ms steps with
        // the get-code view.
        mLjpCountDownTimer = new MyCountDownTimer(tv_get_code, 60000, 1000);
        mLjpCountDownTimer.start();
    }

    @Override
    public void onGetUserInfoSuccess(Object result) {

    }


    /**
     * Checks the number first, then only that the code is non-empty; the 6-character rule is
     * enforced only by the watchers that enable the submit button.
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

        //验证手机号码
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
        // Both values are trimmed before sending, so stray spaces around the code do not reach the
        // presenter.
        mPresenter.checkBindingPhoneCode(phone.trim(), et_code.getText().toString().trim());
    }


    private void saveInfo(int savetypeMobile) {
    }

    @Override
    public void onRestart() {
        // Each lifecycle override wraps the super call with the instrumentation agent's begin and
        // end hooks.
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
        // The start is reported to the application state monitor before super.onStart runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded with the class name, then handled by the default behaviour
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

}
