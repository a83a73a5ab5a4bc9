/*
 * Lets a user who has just registered with a phone number set a login password, or skip that step,
 * and then sends them on according to their stored profile. A TextWatcher checks typing live,
 * toggling the submit button and two tip checkmarks; setPassWord repeats the length and character
 * checks before passing the password to LoginPresenter.addMobilePwd. Skipping, or a true
 * onUpdateSuccess, calls getUserInfo. onGetInfoSuccess stores profile fields in UserSPF and either
 * opens BindPhoneActivity or asks for completeness info. onGetPhPCompleteInfoSuccess then returns
 * to an earlier screen or opens PerfectDataActivity, and finishes.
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
import com.cyrevo.commonlibrary.util.Tools;
import com.cyrevo.commonlibrary.util.UIUtils;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.ActivityStack;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.kaoyan.utils.SoftKeyBoardListener;
import com.cyrevo.network_mvp.childmvp.model.CompleteInfoEntity;
import com.cyrevo.network_mvp.childmvp.model.UserInfo;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.LoginPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILoginView;

import java.lang.reflect.Type;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * describe：设置密码页面
 */
public class SetPassWordAc extends BaseActivity<LoginPresenter> implements ILoginView, View.OnClickListener {
    /**
     * Three lookaheads each require one lowercase letter, one uppercase letter and one digit, and
     * the body allows only ASCII letters and digits. For example "Abc12345" matches, "abc12345"
     * fails for lack of an uppercase letter, and "Abc_1234" fails on the underscore. The
     * 3-character minimum is looser than the 8–16 range enforced elsewhere.
     */
    public static final String PW_PATTERN = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{3,}$"; //至少1个大写字母，1个小写字母，1个数字
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.tv_login_tip)
    TextView tv_login_tip;
    @BindView(R.id.tv_tiaoguo)
    TextView tv_tiaoguo;
    @BindView(R.id.user_pwd)
    EditText user_pwd;
    @BindView(R.id.iv_login_clear_password)
    ImageView iv_login_clear_password;
    @BindView(R.id.iv_login_display_password)
    CheckedTextView iv_login_display_password;
    @BindView(R.id.btn_login)
    TextView btn_login;
    @BindView(R.id.ct_pwd_length_tip)
    CheckedTextView ct_pwd_length_tip;
    @BindView(R.id.ct_pwd_type_tip)
    CheckedTextView ct_pwd_type_tip;
    @BindView(R.id.tv_login_title)
    TextView tv_login_title;
    @BindView(R.id.root_rl)
    RelativeLayout root_rl;
    /**
     * Filled from the "phone" intent extra in initData and used only to build the tip text.
     */
    private String phone;

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_set_pwd;
    }


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initView() {
        super.initView();
        UIUtils.setTextPaint(tv_login_title, 1.0f);
        UIUtils.setTextPaint(btn_login, 1.0f);
        UIUtils.setTextPaint(user_pwd, 1.0f);
        // Starts masked; this matches the unchecked state of the display toggle, which flips
        // between these two input types.
        user_pwd.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void initData() {
        super.initData();
        //获取注册的手机号
        phone = getIntent().getStringExtra("phone");
        // The tip is only rewritten for a phone that passes validation, so a missing or malformed
        // extra leaves the layout's default text.
        if (Tools.validatePhone(phone)) {
            tv_login_tip.setText("您可以使用设置的密码登录您的" + com.galverel.utils.Tools.getHidePhone(phone) + "账号");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_tiaoguo.setOnClickListener(this);
        // Drives the button state and both tip checkmarks on every edit.
        user_pwd.addTextChangedListener(new EditChangedListener()); //密码输入监听
        btn_login.setOnClickListener(this);
        iv_login_clear_password.setOnClickListener(this);
        iv_login_display_password.setOnClickListener(this);
        root_rl.setOnClickListener(this);
        // The clear icon shows only while the field is focused and non-empty; losing focus always
        // hides it and swaps the underline drawable.
        user_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) { //有焦点
                    user_pwd.setBackgroundResource(R.drawable.et_underline_normal);
                    if (!user_pwd.getText().toString().isEmpty()) {
                        iv_login_clear_password.setVisibility(View.VISIBLE);
                    } else {
                        iv_login_clear_password.setVisibility(View.GONE);
                    }
                } else {
                    user_pwd.setBackgroundResource(R.drawable.et_underline_selected);
                    iv_login_clear_password.setVisibility(View.GONE);
                }
            }
        });

        //监听软键盘弹出关闭
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The cast requires the title's parent to be a LinearLayout; the title is pulled
                // up to a 10dp top margin while the keyboard is open and restored to 40dp when it
                // closes.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_login_title.getLayoutParams();
                lp.topMargin = UIUtil.dip2px(SetPassWordAc.this, 10);
                tv_login_title.setLayoutParams(lp);
            }

            @Override
            public void keyBoardHide(int height) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_login_title.getLayoutParams();
                lp.topMargin = UIUtil.dip2px(SetPassWordAc.this, 40);
                tv_login_title.setLayoutParams(lp);
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_tiaoguo: //跳过设置密码
                // Skipping fetches user info, which continues in onGetInfoSuccess without setting
                // any password.
                mPresenter.getUserInfo();
                break;
            case R.id.btn_login:
                setPassWord();
                break;
            case R.id.iv_login_clear_password: //清除输入框中的密码
                user_pwd.setText("");
                iv_login_clear_password.setVisibility(View.GONE);
                break;
            case R.id.iv_login_display_password: //显示输入框中的密码
                // The checked state records whether the text is currently shown, so a tap inverts
                // both the check and the input type together.
                if (iv_login_display_password.isChecked()) { //明文显示
                    user_pwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_login_display_password.setChecked(false);
                } else {
                    //选择状态 显示明文--设置为可见的密码
                    iv_login_display_password.setChecked(true);
                    user_pwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type can move the caret, so it is put back after the last
                // character.
                Editable etable = user_pwd.getText();
                user_pwd.setSelection(etable.toString().length());
                break;
            case R.id.root_rl: //关闭软键盘
                closeKeyboard();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 密码输入监听
     */
    private class EditChangedListener implements TextWatcher {
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        /**
         * Upper length bound, the same 16 that setPassWord enforces.
         */
        private final int charMaxNum = 16;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.length() != 0) {
                iv_login_clear_password.setVisibility(View.VISIBLE);
            } else {
                iv_login_clear_password.setVisibility(View.GONE);
            }

            int length = s.toString().length();
            // At 8 or more characters the button is enabled even past 16; e.g. 17 characters
            // enables the button but leaves the length tip unchecked, and setPassWord then rejects
            // it.
            if (length >= 8) {
                btn_login.setAlpha(1.0f);
                btn_login.setEnabled(true);
                if (length <= charMaxNum) {
                    ct_pwd_length_tip.setChecked(true);
                } else {
                    ct_pwd_length_tip.setChecked(false);
                }
            } else {
                btn_login.setAlpha(0.4f);
                btn_login.setEnabled(false);
                ct_pwd_length_tip.setChecked(false);
            }

            // The character-class tip is judged separately from length, so "Ab1" checks this tip
            // while the length tip stays off.
            if (s.toString().matches(PW_PATTERN)) {
                ct_pwd_type_tip.setChecked(true);
            } else {
                ct_pwd_type_tip.setChecked(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = user_pwd.getSelectionStart();
            editEnd = user_pwd.getSelectionEnd();
        }
    }

    /**
     * 设置密码
     */
    private void setPassWord() {
        closeKeyboard();
        // Trimmed before checking, so surrounding spaces count in the live watcher but not here;
        // checks run empty, then length 8–16, then pattern, stopping at the first failure with a
        // toast.
        String password = user_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            MToast.makeTextShort(this, "请输入新密码").show();
            return;
        }
        if (password.length() < 8 || password.length() > 16) {
            MToast.makeTextShort(this, "请设置8-16位密码").show();
            return;
        }
        if (!password.matches(PW_PATTERN)) { //至少1个大写字母，1个小写字母，1个数字
            MToast.makeTextShort(this, "密码需包含大、小写字母和数字，长度要求勾选").show();
            return;
        }
        // Only a password that passed all three checks reaches the presenter.
        mPresenter.addMobilePwd(password);
    }

    /**
     * 绑定手机后获取用户信息
     *
     * @param object
     */
    @Override
    public void onGetInfoSuccess(Object object) {
        // Serializes the delivered object to JSON and parses it back as UserInfo, so any shape
        // Gson can map to UserInfo is accepted.
        Gson gson = new Gson();
        String json = NBSGsonInstrumentation.toJson(gson, object);
        Type objectType = new TypeToken<UserInfo>() {
        }.getType();
        UserInfo userInfo = (UserInfo) NBSGsonInstrumentation.fromJson(gson, json, objectType);
        LJPLog.e("用户信息：" + object.toString());
        UserSPF.getInstance().setAvatarUrl(userInfo.getAvatarUrl());
        UserSPF.getInstance().setUserSex(userInfo.getSex());
        UserSPF.getInstance().setStudentNo(userInfo.getStudentId());
        // An empty or null mobile marks the user as not logged in and sends them to bind a phone.
        if (TextUtils.isEmpty(userInfo.getMobile())) { //没有绑定手机号的
            //已登录   未完善资料
            UserSPF.getInstance().setLogin(false);
            startActivity(new Intent(this, BindPhoneActivity.class));
        } else { //已经有绑定手机号的
            // The app's version name and "0" are the arguments for the completeness request, whose
            // answer arrives in onGetPhPCompleteInfoSuccess.
            mPresenter.getCompleteInfo(com.cyrevo.kaoyan.utils.Tools.getVersionName(this),
                    "0");
            UserSPF.getInstance().setUserMobile(userInfo.getMobile());
        }
    }

    /**
     * 获取完善资料
     *
     * @param object
     */
    @Override
    public void onGetPhPCompleteInfoSuccess(Object object) {
        // Assumes the presenter delivers a CompleteInfoEntity here; any other type fails the cast.
        CompleteInfoEntity entity = (CompleteInfoEntity) object;
        // Only 1 counts as complete: the login flag is set and the exam and target school and
        // major are cached before returning to the activity MyApp recorded.
        if (entity.getIsComplete() == 1) { //资料已填写完整
            UserSPF.getInstance().setLogin(true);   //已完成资料填写 
            UserSPF.getInstance().setUserExamTime(entity.getExam_time());
            UserSPF.getInstance().setUserAimSchool(entity.getAim_school());
            UserSPF.getInstance().setUserAimProfession(entity.getAim_major_name());
            UserSPF.getInstance().setUserAimProfessionID(entity.getAim_major());
            UserSPF.getInstance().setUserAimSchoolID(entity.getAim_school_id());
            //返回之前页面
            ActivityStack.getInstance().backActivity(MyApp.getInstance().getBackAc());
        } else {  //资料未完善
            // Any other value keeps the login flag false and opens the profile-completion screen.
            UserSPF.getInstance().setLogin(false);
            startActivity(new Intent(this, PerfectDataActivity.class));
        }
        // Runs in both branches, so this screen leaves the back stack either way.
        finish();
    }

    /**
     * 密码设置成功
     *
     * @param object
     */
    @Override
    public void onSetPwdSuccess(Object object) {

    }

    @Override
    public void onGetUserInfoSuccess(Object object) {

    }

    @Override
    public void onOtherLoginSuccess(Object object) {

    }

    @Override
    public void onQuickLoginSuccess(Object object) {

    }

    @Override
    public void onBindPhoneSuccess(Object object) {

    }

    @Override
    public void onCheckMobileSuccess(Object object) {

    }

    @Override
    public void onLoginSuccess(UserInfoEntity entity) {

    }

    @Override
    public void onGetCodeSuccess(Object object) {

    }

    @Override
    public void onResetPwdCheckMobileSuccess(Object object) {

    }

    @Override
    public void onResetPwdGetRandomSuccess(Object object) {

    }

    @Override
    public void onResetPwdSuccess(Object object) {

    }

    @Override
    public void onGetRandomSuccess(Object object) {

    }

    @Override
    public void onBindGetRandomSuccess(Object object) {

    }

    @Override
    public void onSaveUserInfoSuccess(Object object) {

    }

    @Override
    public void onUpdateSuccess(Object object) {
        // Only a true result triggers the user-info fetch, the same path the skip button takes.
        if ((boolean) object)
            mPresenter.getUserInfo();
    }

    /**
     * 设置登录按钮的背景色
     */
    public void setLoginBackground() {
        // Requires more than 8 characters, so exactly 8 leaves the button disabled and dimmed to
        // 0.4 alpha.
        if (user_pwd.getText().toString().length() > 8) {
            btn_login.setEnabled(true);
            btn_login.setAlpha(1.0f);
        } else {
            btn_login.setEnabled(false);
            btn_login.setAlpha(0.4f);
        }
    }

    /**
     * 关闭软键盘
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides nothing unless the input method is active and some view has focus with a window
        // token, since hiding needs that token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard that was shown forcibly on screen.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each instrumented hook reports before delegating; the lifecycle hooks below open their
        // trace before super and close it after.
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
