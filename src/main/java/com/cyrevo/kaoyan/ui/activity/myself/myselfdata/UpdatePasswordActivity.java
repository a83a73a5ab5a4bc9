/*
 * Runs a password-reset screen in three server round trips through LoginPresenter. The get-code
 * tap validates the phone number and requests an SMS code. The submit tap validates the phone and
 * the code and asks the server to check them. Only when that check succeeds does checkPwd validate
 * the two password fields and send the reset. The presenter answers through the ILoginView
 * callbacks, and only the reset-related ones act here. The phone field keeps the number captured
 * at the code check, and checkPwd later sends that value, so checkPwd depends on checkRandomCode
 * having run first.
 */
package com.cyrevo.kaoyan.ui.activity.myself.myselfdata;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.util.MyCountDownTimer;
import com.cyrevo.commonlibrary.util.Tools;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.LoginPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILoginView;

//修改密码
public class UpdatePasswordActivity extends BaseActivity<LoginPresenter> implements ILoginView, TextWatcher {
    public NBSTraceUnit _nbs_trace;
    /**
     * Created lazily by whichever validation fails first and reused for every later prompt; the
     * second constructor argument is always null here.
     */
    private OneBtnDialog mOneBtnDialog;
    /**
     * Shared by every field that fails validation; it stays null until initView has run.
     */
    private Animation mShakeAnimation;
    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;

    @BindView(R.id.et_input_pwd)
    EditText etInputPwd;
    @BindView(R.id.iv_clear_pwd)
    ImageView ivClearPwd;

    @BindView(R.id.et_comfirm_pwd)
    EditText etComfirmPwd;
    @BindView(R.id.iv_clear_confirm_pwd)
    ImageView ivClearConfirmPwd;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    public void initView() {
        super.initView();
        mShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The activity itself watches all four inputs, so an edit to any one of them reruns
        // onTextChanged over every field.
        etMobileNumber.addTextChangedListener(this);
        etVerificationCode.addTextChangedListener(this);
        etInputPwd.addTextChangedListener(this);
        etComfirmPwd.addTextChangedListener(this);
    }

    /**
     * Unlike the phone and password fields, the code field has no clear icon, so onTextChanged
     * only reads it for the button state.
     */
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    /**
     * Set by getRandomCode and checkRandomCode; checkPwd sends this stored value rather than
     * rereading the field, so the phone sent with the new password is the one read at the last
     * code check.
     */
    private String phone;
    private String pwd;
    private String cpwd;

    /**
     * One handler serves all five bound views; the clear icons empty their field, and that setText
     * fires onTextChanged, which then hides the icon again.
     */
    @OnClick({R.id.tv_get_verification_code, R.id.btn_login, R.id.iv_clear_phone, R.id.iv_clear_pwd, R.id.iv_clear_confirm_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                getRandomCode();
                break;
            case R.id.iv_clear_phone:
                etMobileNumber.setText("");
                break;
            case R.id.iv_clear_pwd:
                etInputPwd.setText("");
                break;
            case R.id.iv_clear_confirm_pwd:
                etComfirmPwd.setText("");
                break;

            case R.id.btn_login:
                // Submit only starts the code check; the password step is reached later, from
                // onResetPwdCheckMobileSuccess, once the server accepts the code.
                checkRandomCodeAndPwd();
                break;
        }
    }

    /**
     * Empty and malformed numbers get different dialog texts, and each branch returns before the
     * presenter is called, so no code request is sent until Tools.validatePhone accepts the raw
     * field text.
     */
    private void getRandomCode() {
        phone = etMobileNumber.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入手机号码", "确定");

            etMobileNumber.startAnimation(mShakeAnimation);

            return;
        }
        if (!(Tools.validatePhone(phone))) {
            etMobileNumber.startAnimation(mShakeAnimation);
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入正确的11位手机号码", "确定");
            return;
        }
        //获取验证码
        mPresenter.getResetPwdRandomCode(phone);
    }

    /**
     * Delegates straight to checkRandomCode; the password fields are not examined at this point.
     */
    private void checkRandomCodeAndPwd() {
        checkRandomCode();
    }

    private void checkRandomCode() {
        // The number is read untrimmed here, while onTextChanged trims before its emptiness tests,
        // so a spaces-only number greys the button but passes this empty check and is left to
        // validatePhone.
        phone = etMobileNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            etMobileNumber.startAnimation(mShakeAnimation);
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入手机号获取验证码", "确定");
            return;
        }
        if (!(Tools.validatePhone(phone))) {
            etMobileNumber.startAnimation(mShakeAnimation);
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入正确的11位手机号码", "确定");
            return;
        }
        // Only emptiness is checked locally; whether the code is correct is decided by the server
        // call below.
        String code = etVerificationCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            etVerificationCode.startAnimation(mShakeAnimation);
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入短信验证码", "确定");
            return;
        }
        // A success reply arrives in onResetPwdCheckMobileSuccess, which continues with checkPwd.
        mPresenter.getResetCheckMobileCode(phone, code);
    }

    /**
     * Both inputs are trimmed before comparing, so "abc " and " abc" both become "abc" and match.
     * The comparison is exact and case-sensitive, so "Abc" against "abc" fails. Failures here show
     * a short toast, not the dialog used for the phone and code checks.
     */
    private void checkPwd() {
        pwd = etInputPwd.getText().toString().trim();

        if (TextUtils.isEmpty(pwd)) {
            etInputPwd.startAnimation(mShakeAnimation);
            MToast.makeTextShort(this, "请输入密码").show();
            return;
        }


        cpwd = etComfirmPwd.getText().toString().trim();

        if (TextUtils.isEmpty(cpwd)) {
            etComfirmPwd.startAnimation(mShakeAnimation);
            MToast.makeTextShort(this, "请再次输入密码").show();
            return;

        }

        if (!pwd.equals(cpwd)) {
            etInputPwd.startAnimation(mShakeAnimation);
            etComfirmPwd.startAnimation(mShakeAnimation);
            MToast.makeTextShort(this, "两次密码不一致").show();
            return;
        }
        // Both values are sent even though they are equal by now; phone is the value stored by
        // checkRandomCode.
        mPresenter.getResetInputPassword(phone, pwd, cpwd);
    }


    @Override
    public void onSetPwdSuccess(Object result) {
        // Closes the screen without a toast, unlike onResetPwdSuccess.
        finish();
    }

    private MyCountDownTimer mLjpCountDownTimer;

    @Override
    public void onResetPwdGetRandomSuccess(Object result) {
        MToast.makeTextShort(this, "发送成功").show();

        // Each successful send builds a new timer bound to the get-code view, with 60000 ms total
        // and 1000 ms steps, that is 60 one-second ticks.
        mLjpCountDownTimer = new MyCountDownTimer(tvGetVerificationCode, 60000, 1000);
        mLjpCountDownTimer.start();
    }

    @Override
    public void onResetPwdCheckMobileSuccess(Object result) {
        checkPwd();
    }

    @Override
    public void onResetPwdSuccess(Object result) {
        MToast.makeTextShort(this, "修改密码成功").show();
        finish();
    }

    /**
     * Re-evaluates every field on each keystroke, whichever field changed. An input counts as
     * empty after trim, so a field holding only spaces hides its clear icon.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(etMobileNumber.getText().toString().trim())) {
            ivClearPhone.setVisibility(View.VISIBLE);
        } else {
            ivClearPhone.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(etInputPwd.getText().toString().trim())) {
            ivClearPwd.setVisibility(View.VISIBLE);

        } else {

            ivClearPwd.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(etComfirmPwd.getText().toString().trim())) {
            ivClearConfirmPwd.setVisibility(View.VISIBLE);
        } else {
            ivClearConfirmPwd.setVisibility(View.GONE);
        }

        // Only the background changes, grey while any of the four trimmed inputs is empty and
        // violet once all are filled; the button stays clickable either way, and taps are still
        // validated in checkRandomCode.
        if (TextUtils.isEmpty(etMobileNumber.getText().toString().trim()) ||
                TextUtils.isEmpty(etVerificationCode.getText().toString().trim()) ||
                TextUtils.isEmpty(etInputPwd.getText().toString().trim()) ||
                TextUtils.isEmpty(etComfirmPwd.getText().toString().trim())) {
            btnLogin.setBackgroundResource(R.drawable.button_oval_grey);

        } else {
            btnLogin.setBackgroundResource(R.drawable.button_oval_violet);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    /**
     * This callback and the following empty ones belong to other LoginPresenter flows; this screen
     * ignores them.
     */
    @Override
    public void onGetCodeSuccess(Object result) {

    }

    @Override
    public void onCheckMobileSuccess(Object result) {

    }

    @Override
    public void onBindPhoneSuccess(Object result) {

    }

    @Override
    public void onUpdateSuccess(Object result) {

    }

    @Override
    public void onGetRandomSuccess(Object result) {

    }

    @Override
    public void onBindGetRandomSuccess(Object result) {

    }

    @Override
    public void onLoginSuccess(UserInfoEntity result) {

    }

    @Override
    public void onQuickLoginSuccess(Object result) {

    }

    @Override
    public void onOtherLoginSuccess(Object result) {

    }

    @Override
    public void onGetUserInfoSuccess(Object result) {

    }

    @Override
    public void onSaveUserInfoSuccess(Object result) {

    }

    @Override
    public void onGetPhPCompleteInfoSuccess(Object result) {

    }

    @Override
    public void onGetInfoSuccess(Object result) {

    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, so the base activity's setup
        // falls inside the measured create.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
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
        // The stop is reported before super.onStop runs, the reverse of onStart's order.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
