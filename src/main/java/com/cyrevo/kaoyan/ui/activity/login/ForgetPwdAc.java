/*
 * Runs the first step of a password reset. The user types a phone number, which is auto-spaced
 * into 3-4-4 digit groups, asks for an SMS code, enters the 6-digit code and submits it. Text
 * watchers enable the get-code and submit buttons only when the fields look complete, and the
 * get-code button stays disabled while the countdown runs. Clicks validate the number and pass
 * requests to LoginPresenter; results come back through the ILoginView callbacks, and only
 * onCheckMobileSuccess, onResetPwdGetRandomSuccess and onResetPwdCheckMobileSuccess act on them.
 * The phone field holds the last validated number, which is forwarded to ForgetPwdSetPwdAc.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.cyrevo.commonlibrary.util.MyCountDownTimer;
import com.cyrevo.commonlibrary.util.UIUtils;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.SoftKeyBoardListener;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.LoginPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILoginView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ForgetPwdAc extends BaseActivity<LoginPresenter> implements ILoginView, View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    /**
     * The last number returned by Tools.formatPhoneNum. Each of the three validation methods
     * rewrites it, and onResetPwdCheckMobileSuccess reads it when opening the next screen. It is
     * null until one of those methods has run.
     */
    private String phone;
    /**
     * The countdown for the get-code button. It is null until the first code is sent, and every
     * later send replaces it with a new instance. The phone watcher checks it so that typing
     * cannot re-enable the button during a countdown.
     */
    private MyCountDownTimer mLjpCountDownTimer;
    /**
     * Created on first need by checkMobileCode and reused for all of its validation messages.
     */
    private OneBtnDialog mOneBtnDialog;

    /**
     * Loaded in initView and played on whichever field fails validation.
     */
    private Animation mShakeAnimation;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.iv_login_clear_phone)
    ImageView iv_login_clear_phone;

    @BindView(R.id.btn_login)
    TextView btn_login;

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    @BindView(R.id.tv_login_title)
    TextView tv_login_title;

    @BindView(R.id.iv_login_clear_code)
    ImageView iv_login_clear_code;

    @BindView(R.id.root_rl)
    RelativeLayout root_rl;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_forgetpwd2;
    }

    @Override
    protected LoginPresenter createPresenter() {
        // The activity is passed as both constructor arguments, so it is the presenter's context
        // and also its ILoginView callback target.
        return new LoginPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and its end is marked after the status bar is
        // styled, so the traced span covers the whole creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initView() {
        super.initView();
        // Loaded here because every validation method plays this animation on bad input.
        mShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        // The title, both inputs and the submit button all get the same 1.0f text paint setting.
        UIUtils.setTextPaint(tv_login_title, 1.0f);
        UIUtils.setTextPaint(et_phone, 1.0f);
        UIUtils.setTextPaint(et_code, 1.0f);
        UIUtils.setTextPaint(btn_login, 1.0f);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // All six clickable views share the single onClick dispatcher below, which switches on
        // view id.
        iv_back.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        iv_login_clear_code.setOnClickListener(this);
        iv_login_clear_phone.setOnClickListener(this);
        root_rl.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows the text: it is visible for any content and gone when the
                // field is empty.
                if (s != null && s.length() != 0) {
                    iv_login_clear_phone.setVisibility(View.VISIBLE);
                } else {
                    iv_login_clear_phone.setVisibility(View.GONE);
                }

                String trim = s.toString();
                int length = trim.length();

                // During a countdown the get-code button stays disabled whatever is typed.
                // Otherwise it needs the full 13-character spaced form, for example "138 1234
                // 5678".
                if (mLjpCountDownTimer != null && mLjpCountDownTimer.getTimerStatus()) {
                    tv_get_code.setEnabled(false);
                    tv_get_code.setSelected(false);
                } else {
                    if (length >= 13) {
                        tv_get_code.setEnabled(true);
                        tv_get_code.setSelected(true);
                    } else {
                        tv_get_code.setEnabled(false);
                        tv_get_code.setSelected(false);
                    }
                }

                // Submit needs a complete spaced number and exactly 6 code characters. The 0.4
                // alpha dims it while disabled, and the enabled state below repeats the same test.
                if (length >= 13 && et_code.getText().toString().length() == 6) {
                    btn_login.setAlpha(1.0f);
                } else {
                    btn_login.setAlpha(0.4f);
                }

                if (length >= 13 && et_code.getText().toString().length() == 6) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }

                // Auto-spacing into 3-4-4 groups. A count of 1 means one character was typed:
                // "1381" (length 4) becomes "138 1", and "138 12345" (length 9) becomes "138 1234
                // 5". A count of 0 means a deletion: "138 ", left after deleting from "138 1",
                // becomes "138". Each setText re-enters this watcher with count equal to the whole
                // new length (3, 5, 8 or 10), so the nested call does not reformat again.
                int length2 = s.toString().length();
                if (count == 0) {
                    if (length2 == 4) {
                        et_phone.setText(s.subSequence(0, 3));
                    }
                    if (length2 == 9) {
                        et_phone.setText(s.subSequence(0, 8));
                    }
                }

                if (count == 1) {
                    if (length2 == 4) {
                        String substring1 = s.subSequence(0, 3).toString();
                        String substring2 = s.subSequence(3, length2).toString();
                        et_phone.setText(substring1 + " " + substring2);
                    }
                    if (length2 == 9) {
                        String substring1 = s.subSequence(0, 8).toString();
                        String substring2 = s.subSequence(8, length2).toString();
                        et_phone.setText(substring1 + " " + substring2);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText moves the cursor, so after every change, including those made by the
                // auto-spacing, the cursor is put back at the end.
                int length = et_phone.getText().toString().length();
                et_phone.setSelection(length);
            }
        });

        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A focused field gets the et_underline_normal background and shows the clear icon
                // only when it has text. An unfocused field switches to et_underline_selected and
                // always hides the icon.
                if (hasFocus) {
                    et_phone.setBackgroundResource(R.drawable.et_underline_normal);
                    String trim = et_phone.getText().toString();
                    if (!trim.isEmpty()) {
                        iv_login_clear_phone.setVisibility(View.VISIBLE);
                    } else {
                        iv_login_clear_phone.setVisibility(View.GONE);
                    }
                } else {
                    et_phone.setBackgroundResource(R.drawable.et_underline_selected);
                    iv_login_clear_phone.setVisibility(View.GONE);
                }
            }
        });

        // The code field's focus handling mirrors the phone field's.
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_code.setBackgroundResource(R.drawable.et_underline_normal);
                    String trim = et_code.getText().toString();
                    if (!trim.isEmpty()) {
                        iv_login_clear_code.setVisibility(View.VISIBLE);
                    } else {
                        iv_login_clear_code.setVisibility(View.GONE);
                    }
                } else {
                    et_code.setBackgroundResource(R.drawable.et_underline_selected);
                    iv_login_clear_code.setVisibility(View.GONE);
                }
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code field's state is updated in afterTextChanged, while the phone field's
                // is updated in onTextChanged.
                String trim = s.toString();
                int length = trim.length();

                if (s != null && s.length() != 0) {
                    iv_login_clear_code.setVisibility(View.VISIBLE);
                } else {
                    iv_login_clear_code.setVisibility(View.GONE);
                }

                // Unlike the phone watcher, this watcher tests the length of
                // Tools.formatPhoneNum's result against 11, rather than testing the raw spaced
                // text against 13.
                String phone = Tools.formatPhoneNum(et_phone.getText().toString());
                if (length == 6 && phone.length() == 11) {
                    btn_login.setAlpha(1.0f);
                } else {
                    btn_login.setAlpha(0.4f);
                }

                String phone2 = Tools.formatPhoneNum(et_phone.getText().toString());
                if (length == 6 && phone2.length() == 11) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }
            }
        });

        // The title's top margin shrinks to 10dp while the soft keyboard is shown and returns to
        // 40dp when it hides. The cast requires the title's parent to be a LinearLayout.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_login_title.getLayoutParams();
                params.topMargin = UIUtil.dip2px(ForgetPwdAc.this, 10);
                tv_login_title.setLayoutParams(params);
            }

            @Override
            public void keyBoardHide(int height) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_login_title.getLayoutParams();
                params.topMargin = UIUtil.dip2px(ForgetPwdAc.this, 40);
                tv_login_title.setLayoutParams(params);
            }
        });
    }

    /**
     * Hides the soft keyboard through the focused view's window. It does nothing when the input
     * method is inactive or when no focused view with a window token exists.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onBindGetRandomSuccess(Object response) {
    }

    @Override
    public void onGetRandomSuccess(Object response) {
    }

    @Override
    public void onLoginSuccess(UserInfoEntity response) {
    }

    @Override
    public void onOtherLoginSuccess(Object response) {
    }

    @Override
    public void onQuickLoginSuccess(Object response) {
    }

    @Override
    public void onBindPhoneSuccess(Object response) {
    }

    @Override
    public void onUpdateSuccess(Object response) {
    }

    @Override
    public void onGetCodeSuccess(Object response) {
    }

    @Override
    public void onCheckMobileSuccess(Object response) {
        // The response must be a Boolean. True hides the keyboard and goes on to request the SMS
        // code through getRandomCode, which validates the number again. False only shows a toast.
        Boolean flag = (Boolean) response;
        if (flag) {
            closeKeyboard();
            getRandomCode();
        } else {
            closeKeyboard();
            MToast.makeTextShort(this, "该手机号不存在").show();
        }
    }

    @Override
    public void onResetPwdSuccess(Object response) {
    }

    @Override
    public void onResetPwdGetRandomSuccess(Object response) {
        // A total of 60000 ms with 1000 ms ticks gives a 60-second countdown bound to tv_get_code.
        // Focus then moves to the code field.
        MToast.makeTextShort(this, "短信验证码已发送").show();

        /*
         * 按钮倒计时
         */
        mLjpCountDownTimer = new MyCountDownTimer(this.tv_get_code, 60000, 1000);
        mLjpCountDownTimer.start();

        et_code.requestFocus();
    }

    @Override
    public void onResetPwdCheckMobileSuccess(Object response) {
        // Forwards the trimmed number stored by the last validation. This activity is not
        // finished, so it stays on the back stack.
        Intent intent = new Intent(ForgetPwdAc.this, ForgetPwdSetPwdAc.class);
        intent.putExtra("phone", phone.trim());
        startActivity(intent);
    }

    @Override
    public void onGetPhPCompleteInfoSuccess(Object response) {
    }

    @Override
    public void onSetPwdSuccess(Object response) {
    }

    @Override
    public void onSaveUserInfoSuccess(Object response) {
    }

    @Override
    public void onGetInfoSuccess(Object response) {
    }

    @Override
    public void onGetUserInfoSuccess(Object response) {
    }

    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls wrap the switch, so every click is reported,
        // including clicks on ids that are not handled.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Get-code first asks the presenter to check the number. The SMS code itself is
                // requested later, from onCheckMobileSuccess, when that check reports true.
                closeKeyboard();
                getCheckPhone();
                break;
            case R.id.iv_login_clear_phone:
                // Emptying the field goes through the phone watcher, which hides the clear icon
                // and disables submit, and also disables get-code unless a countdown is running.
                et_phone.setText("");
                break;
            case R.id.btn_login:
                closeKeyboard();
                checkMobileCode();
                break;
            case R.id.iv_login_clear_code:
                et_code.setText("");
                // The icon is hidden here directly as well, although the code watcher also hides
                // it when the text becomes empty.
                iv_login_clear_code.setVisibility(View.GONE);
                break;
            case R.id.root_rl:
                closeKeyboard();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Checks, in order, for an empty number, an invalid number and an empty code. It shakes the
     * field at fault and shows the first failure in the shared dialog. Code length is not checked
     * here; the button's enabled state already requires 6 characters.
     */
    private void checkMobileCode() {
        // Storing the number in phone here is what onResetPwdCheckMobileSuccess later forwards.
        phone = Tools.formatPhoneNum(et_phone.getText().toString());

        if (TextUtils.isEmpty(phone)) {
            et_phone.startAnimation(mShakeAnimation);
            if (null == mOneBtnDialog) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("请输入手机号获取验证码");
            return;
        }

        if (!com.cyrevo.commonlibrary.util.Tools.validatePhone(phone)) {
            et_phone.startAnimation(mShakeAnimation);
            if (null == mOneBtnDialog) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("请输入正确的11位手机号码");
            return;
        }

        if (TextUtils.isEmpty(et_code.getText().toString())) {
            et_code.startAnimation(mShakeAnimation);
            if (null == mOneBtnDialog) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("请输入短信验证码");
            return;
        }

        // Both values are trimmed before being sent to the presenter.
        mPresenter.getResetCheckMobileCode(phone.trim(), et_code.getText().toString().trim());
    }

    /**
     * Uses the same phone checks as getCheckPhone and reports failures by toast. It is reached
     * from onCheckMobileSuccess, not from a click.
     */
    private void getRandomCode() {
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

        mPresenter.getResetPwdRandomCode(phone);
    }

    /**
     * validatePhone comes from the common library's Tools, while formatting uses the app's own
     * Tools. A number must pass both empty and format checks before the existence check is sent.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing agent, then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override wraps its super call in agent begin and end calls. onStart and
        // onStop report the state change before calling super.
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
