/*
 * Runs the screen where a user sets a new password in the forgot-password flow, checks it while
 * typing and again on submit, then sends it with the phone number to LoginPresenter. initData
 * reads the phone number, and initListener wires up clicks, a text watcher, a focus listener and a
 * soft-keyboard listener. The text watcher drives the submit button's enabled state and alpha,
 * plus two checklist tips. onClick routes taps, and the submit tap runs confirmPwdChange, which
 * calls mPresenter.getResetInputPassword only after all checks pass. onResetPwdSuccess shows a
 * toast and hands LoginActivity.class to ActivityStack; every other ILoginView callback has an
 * empty body.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.util.UIUtils;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.ActivityStack;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.SoftKeyBoardListener;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.LoginPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILoginView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ForgetPwdSetPwdAc extends BaseActivity<LoginPresenter> implements ILoginView, View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.iv_back)
    ImageView iv_back;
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
     * The lookaheads require at least one lowercase letter, one uppercase letter and one digit,
     * and the class allows only ASCII letters and digits. So "Abcdefg1" matches, while "abcdefg1"
     * (no uppercase) and "Abcdefg1!" (a symbol) fail. The {3,} floor sits below the 8-16 length
     * rule, which confirmPwdChange enforces on its own.
     */
    public static final String PW_PATTERN = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{3,}$";//必须同时包含大写字母、小写字母及数字

    /**
     * Filled in initData from the "phone" intent extra and passed on as-is, so it is null if the
     * extra is missing.
     */
    private String phone;
    /**
     * Holds the trimmed text from the last submit attempt.
     */
    private String pwd;

    /**
     * Loaded in initView and played on the field whenever confirmPwdChange rejects input, so
     * initView must run before any submit.
     */
    private Animation mShakeAnimation;
    private OneBtnDialog mOneBtnDialog;

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_forget_setpwd2;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this,this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the status bar styling, so the trace
        // brackets the whole creation.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initView() {
        super.initView();
        mShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        UIUtils.setTextPaint(btn_login, 1f);
        UIUtils.setTextPaint(tv_login_title, 1f);
        // The field starts masked, which matches the unchecked state that onClick reads as
        // "hidden" on the display toggle.
        user_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void initData() {
        super.initData();
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_back.setOnClickListener(this);
        user_pwd.addTextChangedListener(new EditChangedListener());
        btn_login.setOnClickListener(this);
        iv_login_clear_password.setOnClickListener(this);
        iv_login_display_password.setOnClickListener(this);
        root_rl.setOnClickListener(this);

        // The clear icon shows only while the field has focus and holds text. Losing focus always
        // hides it and swaps the underline drawable.
        user_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    //输入框获取焦点
                    user_pwd.setBackgroundResource(R.drawable.et_underline_normal);
                    if (!user_pwd.getText().toString().isEmpty()){ //有输入
                        iv_login_clear_password.setVisibility(View.VISIBLE);
                    }else { //无输入
                        iv_login_clear_password.setVisibility(View.GONE);
                    }
                } else {
                    //输入框失去焦点
                    user_pwd.setBackgroundResource(R.drawable.et_underline_selected);
                    iv_login_clear_password.setVisibility(View.GONE);
                }
            }
        });


        // Moves the title closer to the top (40dp down to 10dp) while the keyboard is up and
        // restores it when hidden. The cast requires the title's parent to be a LinearLayout.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软键盘弹起
                LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) tv_login_title.getLayoutParams();
                layoutParams.topMargin = UIUtil.dip2px(ForgetPwdSetPwdAc.this, 10);
                tv_login_title.setLayoutParams(layoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘收起
                LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) tv_login_title.getLayoutParams();
                layoutParams.topMargin = UIUtil.dip2px(ForgetPwdSetPwdAc.this, 40);
                tv_login_title.setLayoutParams(layoutParams);
            }
        });

    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,ForgetPwdSetPwdAc.this);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_login_display_password:
                // Checked means the password is currently shown, so a tap flips both the input
                // type and the checked state.
                if (iv_login_display_password.isChecked()){  //隐藏密码
                    user_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_login_display_password.setChecked(false);
                }else { //显示密码
                    iv_login_display_password.setChecked(true);
                    user_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the caret, so it is put back at the end of the
                // text.
                user_pwd.setSelection(user_pwd.getText().toString().length());
                break;
            case R.id.iv_login_clear_password:
                // Clearing the text also fires the watcher, which disables the button and unchecks
                // both tips.
                user_pwd.setText("");
                iv_login_clear_password.setVisibility(View.GONE);
                break;
            case R.id.root_rl:
                closeKeyboard();
                break;
            case R.id.btn_login:
                confirmPwdChange();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    private void confirmPwdChange() {
        closeKeyboard();
        // Trimming happens before every check, so " Abcdefg1 " becomes "Abcdefg1" and passes, even
        // though the watcher counted the spaces.
        pwd = user_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            user_pwd.startAnimation(mShakeAnimation);
            MToast.makeTextShort(this, "请输入密码").show();
            return;
        }

        //密码长度8-16位
        if (pwd.length() < 8 || pwd.length() > 16) {
            user_pwd.startAnimation(mShakeAnimation);
            MToast.makeTextShort(this, "请设置8-16位密码").show();
            return;
        }
        //密码规则
        if (!pwd.matches(PW_PATTERN)){
            user_pwd.startAnimation(mShakeAnimation);
            MToast.makeTextShort(this, "密码需包含大、小写字母和数字").show();
            return;
        }

        // The same trimmed password is passed as both the second and third arguments.
        mPresenter.getResetInputPassword(phone,pwd,pwd);
    }


    /**
     * EditText输入框监听
     */
    private class EditChangedListener implements TextWatcher {

        private CharSequence temp;//键入的字符串
        private int editStart;//字符开始的位置
        private int editEnd;//字符结束的位置
        /**
         * Same upper bound as the 16-character limit in confirmPwdChange.
         */
        private final int charMaxNum = 16; //最大字符个数

        private EditChangedListener() {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //首先记录输入的内容
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //输入框输入内容时，触发一次监听
            if (s != null && s.length() != 0){
                iv_login_clear_password.setVisibility(View.VISIBLE);
            }else {
                iv_login_clear_password.setVisibility(View.GONE);
            }

            //按钮点亮
            String string = s.toString();
            int length = string.length();
            // The button turns on from 8 characters with no upper cutoff. At 17 characters it
            // stays enabled but the length tip is unchecked, and confirmPwdChange then rejects the
            // input. Length here counts untrimmed text.
            if (length >= 8) {
                btn_login.setAlpha(1.0f);
                btn_login.setEnabled(true);
                if (length <= charMaxNum) {
                    ct_pwd_length_tip.setChecked(true);
                }else {
                    ct_pwd_length_tip.setChecked(false);
                }
            }else {
                btn_login.setAlpha(0.4f);
                btn_login.setEnabled(false);
                ct_pwd_length_tip.setChecked(false);
            }

            // The type tip does not depend on length: "Ab1" checks it while the length tip and
            // button stay off.
            if (s.toString().matches(PW_PATTERN)){
                ct_pwd_type_tip.setChecked(true);
            }else {
                ct_pwd_type_tip.setChecked(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            /** 得到光标开始和结束位置 */
            editStart = user_pwd.getSelectionStart();
            editEnd = user_pwd.getSelectionEnd();
        }

    }


    /**
     * ILoginView requires these callbacks; the empty ones have no effect on this screen.
     */
    @Override
    public void onResetPwdCheckMobileSuccess(Object mInfoEntity) {

    }


    @Override
    public void onResetPwdGetRandomSuccess(Object mInfoEntity) {

    }

    /**
     * 设置新密码请求成功
     */
    @Override
    public void onResetPwdSuccess(Object mInfoEntity) {
        MToast.makeTextShort(this, "设置成功").show();
        ActivityStack.getInstance().backActivity(LoginActivity.class);
    }

    @Override
    public void onCheckMobileSuccess(Object mInfoEntity) {

    }

    @Override
    public void onGetRandomSuccess(Object mInfoEntity) {

    }

    @Override
    public void onGetCodeSuccess(Object mInfoEntity) {

    }

    @Override
    public void onQuickLoginSuccess(Object mInfoEntity) {

    }

    @Override
    public void onBindGetRandomSuccess(Object mInfoEntity) {

    }

    @Override
    public void onBindPhoneSuccess(Object mInfoEntity) {

    }

    @Override
    public void onLoginSuccess(UserInfoEntity mInfoEntity) {

    }

    @Override
    public void onOtherLoginSuccess(Object mInfoEntity) {

    }

    @Override
    public void onGetUserInfoSuccess(Object mInfoEntity) {

    }

    @Override
    public void onSaveUserInfoSuccess(Object mInfoEntity) {

    }

    @Override
    public void onGetInfoSuccess(Object mInfoEntity) {

    }

    @Override
    public void onUpdateSuccess(Object mInfoEntity) {

    }

    @Override
    public void onSetPwdSuccess(Object mInfoEntity) {

    }

    @Override
    public void onGetPhPCompleteInfoSuccess(Object mInfoEntity) {

    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists; otherwise nothing happens.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onStart() {
        // Each lifecycle override below wraps its super call with trace hooks and changes no
        // behavior.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then returns the base class's result unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
