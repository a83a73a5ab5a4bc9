/*
 * Runs the phone registration screen. The user enters a phone number, requests an SMS code, enters
 * that code and a password twice, and must tick the agreement box to enable the next button. A tap
 * on next validates the inputs locally and then starts a chain of presenter calls: check the code,
 * set the password, fetch the user info. Each call is made from the success callback of the one
 * before. The phone, pwd and cpwd fields carry the entered values across these asynchronous steps,
 * and the last step saves the user id and opens PerfectDataActivity.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.cyrevo.commonlibrary.util.MyCountDownTimer;
import com.cyrevo.commonlibrary.util.Tools;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.UserInfo;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.LoginPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILoginView;

import java.lang.reflect.Type;

/**
 * Description: 注册页面
 */
public class RegisterActivity extends BaseActivity<LoginPresenter> implements
        ILoginView, View.OnClickListener, TextWatcher {

    public NBSTraceUnit _nbs_trace;
    /**
     * Shake effect played on whichever field fails validation; it is loaded in initView, so it
     * stays null until then.
     */
    private Animation mShakeAnimation;
    @BindView(R.id.et_input_phone)
    EditText et_input_phone;
    @BindView(R.id.et_input_number)
    EditText et_input_number;
    @BindView(R.id.et_input_pwd)
    EditText et_input_pwd;
    @BindView(R.id.et_comfirm_pwd)
    EditText et_comfirm_pwd;
    @BindView(R.id.btn_register_next)
    Button btn_register_next;
    @BindView(R.id.get_identification_code)
    TextView get_identification_code;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.tv_register_user_agreement)
    TextView tv_register_user_agreement;
    @BindView(R.id.tv_privacy_agreement)
    TextView tv_privacy_agreement;
    @BindView(R.id.state_view_list)
    StateView stateView;
    @BindView(R.id.iv_register_clear_phone)
    ImageView mIvClearPhone;
    @BindView(R.id.iv_register_clear_password)
    ImageView mIvClearPassword;
    @BindView(R.id.iv_register_clear_comfirm_password)
    ImageView mIvClearComfirmPassword;
    /**
     * Replaced by a new timer on each successful code request.
     */
    private MyCountDownTimer mLjpCountDownTimer;
    /**
     * Shared by every validation prompt; it is created on first need and then reused, so the
     * activity holds at most one instance.
     */
    private OneBtnDialog mOneBtnDialog;

    /**
     * 第一次输入密码
     */
    private String pwd;

    /**
     * 再次输入密码
     */
    private String cpwd;


    /**
     * Set untrimmed from the phone field on each code request or next tap, and read later by
     * onCheckMobileSuccess, onSetPwdSuccess and onGetUserInfoSuccess.
     */
    private String phone;

    @Override
    protected LoginPresenter createPresenter() {
        // The activity fills both constructor arguments and is the ILoginView that receives the
        // success callbacks below.
        return new LoginPresenter(this, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Gives the base class the bound StateView through its mStateViewInView field.
        mStateViewInView = stateView;
        mShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        btn_register_next.setOnClickListener(this);
        tv_register_user_agreement.setOnClickListener(this);
        tv_privacy_agreement.setOnClickListener(this);
        // One watcher instance serves all four text fields, so afterTextChanged cannot tell which
        // field changed and rechecks all of them.
        et_input_phone.addTextChangedListener(this);
        et_input_number.addTextChangedListener(this);
        et_input_pwd.addTextChangedListener(this);
        et_comfirm_pwd.addTextChangedListener(this);
        get_identification_code.setOnClickListener(this);
        mIvClearPhone.setOnClickListener(this);
        mIvClearPassword.setOnClickListener(this);
        mIvClearComfirmPassword.setOnClickListener(this);

        // The next button follows the agreement box only from the first toggle on; nothing here
        // sets it at start, so its initial state comes from the layout.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setLoginBackground(isChecked);
            }
        });
    }

    /**
     * 按照协议勾选的状态联动button
     *
     * @param isChecked
     */
    public void setLoginBackground(boolean isChecked) {
        // Checked enables the button and gives it the violet background; unchecked disables it and
        // turns it grey, so taps on next do nothing until the box is ticked.
        if (isChecked) {
            btn_register_next.setEnabled(true);
            btn_register_next.setBackgroundResource(R.drawable.button_oval_violet);
        } else {
            btn_register_next.setEnabled(false);
            btn_register_next.setBackgroundResource(R.drawable.button_oval_grey);
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole switch; an id with no matching case goes
        // straight to the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            //下一步
            case R.id.btn_register_next:
                checkMobileCode();
                break;
            case R.id.get_identification_code:
                getRandomCode();
                break;
            case R.id.tv_register_user_agreement:
                Intent intent = new Intent(RegisterActivity.this, UserAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_privacy_agreement:
                // 跳转到app隐私政策
                Intent intent2 = new Intent(this, PushWebView.class);
                intent2.putExtra("url", "https://www.school-site.example/registrationProtocol/protocol_app/508.shtml");
                intent2.putExtra("title", "示例考研APP隐私保护政策");
                startActivity(intent2);
                break;
            case R.id.iv_register_clear_comfirm_password:
                // 清空确认密码
                et_comfirm_pwd.setText("");
                break;
            case R.id.iv_register_clear_password:
                // Setting empty text fires afterTextChanged, which then hides the matching clear
                // icon.
                et_input_pwd.setText("");
                break;
            case R.id.iv_register_clear_phone:
                et_input_phone.setText("");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: phone present, phone passes
     * Tools.validatePhone, SMS code present, password present, confirmation present, both
     * passwords equal. The first three failures shake the field and show the shared dialog, while
     * the password failures use a short toast instead. Only when every check passes is the code
     * check sent to the presenter.
     */
    private void checkMobileCode() {
        phone = et_input_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            et_input_phone.startAnimation(mShakeAnimation);
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(RegisterActivity.this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入手机号获取验证码", "确定");
            return;
        }
        if (!Tools.validatePhone(phone)) {
            et_input_phone.startAnimation(mShakeAnimation);
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(RegisterActivity.this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入正确的11位手机号码", "确定");
            return;
        }
        if (TextUtils.isEmpty(et_input_number.getText().toString())) {
            et_input_number.startAnimation(mShakeAnimation);
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(RegisterActivity.this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入短信验证码", "确定");
            return;
        }
        // Passwords are trimmed before they are stored and compared, so "abc " and "abc" count as
        // equal, and the trimmed value is what later reaches getInputPassword.
        pwd = et_input_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            et_input_pwd.startAnimation(mShakeAnimation);
            showToastShort("请输入密码");
            return;
        }
        cpwd = et_comfirm_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(cpwd)) {
            et_comfirm_pwd.startAnimation(mShakeAnimation);
            showToastShort("请再次输入密码");
            return;
        }
        // On a mismatch both password fields shake together.
        if (!pwd.equals(cpwd)) {
            et_input_pwd.startAnimation(mShakeAnimation);
            et_comfirm_pwd.startAnimation(mShakeAnimation);
            showToastShort("两次密码不一致");
            return;
        }
        //校验手机号
        mPresenter.getCheckMobileCode(phone.trim(),
                et_input_number.getText().toString()
                        .trim());

    }

    /**
     * 获取短信验证码
     */
    private void getRandomCode() {
        // Applies only the two phone checks from checkMobileCode, and overwrites the shared phone
        // field, which checkMobileCode sets again before the chain starts.
        phone = et_input_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(RegisterActivity.this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入手机号码", "确定");
            et_input_phone.startAnimation(mShakeAnimation);
            return;
        }
        if (!Tools.validatePhone(phone)) {
            et_input_phone.startAnimation(mShakeAnimation);
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(RegisterActivity.this, null);
            }
            mOneBtnDialog.show("温馨提示", "请输入正确的11位手机号码", "确定");
            return;
        }
        mPresenter.getRandomCode(phone);
    }

    /**
     * Callbacks for steps this screen never starts are left empty.
     */
    @Override
    public void onGetCodeSuccess(Object result) {

    }

    @Override
    public void onGetRandomSuccess(Object result) {
        showToastShort("发送成功");
        //成功时，显示倒计时
        mLjpCountDownTimer = new MyCountDownTimer(get_identification_code, 60000L, 1000L);
        mLjpCountDownTimer.start();
    }

    @Override
    public void onUpdateSuccess(Object result) {
    }

    @Override
    public void onQuickLoginSuccess(Object result) {
    }

    @Override
    public void onBindGetRandomSuccess(Object result) {
    }

    @Override
    public void onBindPhoneSuccess(Object result) {

    }

    @Override
    public void onLoginSuccess(UserInfoEntity result) {

    }

    @Override
    public void onOtherLoginSuccess(Object result) {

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

    /**
     * Second step, reached only after the presenter reports the code check succeeded; it sends the
     * phone and both passwords saved by checkMobileCode.
     */
    @Override
    public void onCheckMobileSuccess(Object result) {
        //下一步，设置密码
        mPresenter.getInputPassword(this, phone, pwd, cpwd);
    }

    /**
     * Third step: once the password is set, it fetches the user record for the same phone.
     */
    @Override
    public void onSetPwdSuccess(Object result) {
        //获取最新的用户信息
        mPresenter.getUserInfo(phone);
    }

    /**
     * Final step. The untyped result is serialized to JSON with Gson and parsed back as UserInfo
     * to get a typed object. The user id is saved to UserSPF before the next screen opens, and the
     * phone and password go to that screen as extras, with isRegister set to true.
     */
    @Override
    public void onGetUserInfoSuccess(Object result) {
        //拿到用户信息
        Gson gson = new Gson();
        String json = NBSGsonInstrumentation.toJson(gson, result);
        Type type = new TypeToken<UserInfo>() {
        }.getType();
        UserInfo info = (UserInfo) NBSGsonInstrumentation.fromJson(gson, json, type);
        UserSPF.getInstance().setUserId(info.getUserId());
        //完善信息
        Intent intent = new Intent(RegisterActivity.this, PerfectDataActivity.class);
        intent.putExtra("isRegister", true);
        intent.putExtra("phone", phone);
        intent.putExtra("pwd", pwd);
        startActivity(intent);
    }

    @Override
    public void onGetPhPCompleteInfoSuccess(Object result) {

    }

    @Override
    public void onSaveUserInfoSuccess(Object result) {

    }

    @Override
    public void onGetInfoSuccess(Object result) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Recomputes all three clear icons after any watched field changes. Each icon is visible only
     * while its field holds non-whitespace text, so a field of only spaces hides its icon. The SMS
     * code field has no icon; its edits just trigger the same recheck.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 监听 EditText 是否有输入
        // 手机号
        if (! TextUtils.isEmpty(et_input_phone.getText().toString().trim())) {
            mIvClearPhone.setVisibility(View.VISIBLE);
        } else {
            mIvClearPhone.setVisibility(View.GONE);
        }
        // 密码
        if (! TextUtils.isEmpty(et_input_pwd.getText().toString().trim())) {
            mIvClearPassword.setVisibility(View.VISIBLE);
        } else {
            mIvClearPassword.setVisibility(View.GONE);
        }
        // 确认密码
        if (! TextUtils.isEmpty(et_comfirm_pwd.getText().toString().trim())) {
            mIvClearComfirmPassword.setVisibility(View.VISIBLE);
        } else {
            mIvClearComfirmPassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base class creation runs inside the traced
        // span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press, then leaves handling and the return value to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override wraps its super call in instrumentation calls; onStart and
        // onStop report to the application state monitor instead of making a begin call.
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
        // Reports the stop before super.onStop and makes no end call.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
