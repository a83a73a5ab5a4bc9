/*
 * Runs the login screen, which offers three ways to sign in: phone number with an SMS code,
 * account with a password, or WeChat authorization through UMShareAPI. Input listeners keep the
 * login and get-code buttons' alpha and enabled state in step with the fields and the agreement
 * checkbox. Button clicks go to LoginPresenter, which answers through the ILoginView callbacks
 * below. The phone, password and WeChat paths each store their first results in UserSPF and then
 * call getUserInfoNew. onGetInfoSuccess then either finishes the login or sends the user to bind a
 * phone or complete their profile.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.ActivityStack;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.login.filter.InputFilter;
import com.cyrevo.kaoyan.ui.activity.login.filter.PhoneInputFilter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.kaoyan.utils.MyCountDownTimerNew;
import com.cyrevo.kaoyan.utils.NetTimeUtil;
import com.cyrevo.kaoyan.utils.SoftKeyBoardListener;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.UserInfo;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.LoginPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILoginView;

import java.lang.reflect.Type;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView, View.OnClickListener {
    @BindView(R.id.user_name)
    EditText user_name;
    @BindView(R.id.user_pwd)
    EditText user_pwd;

    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    @BindView(R.id.tv_privacy_agreement)
    TextView tv_privacy_agreement;
    @BindView(R.id.tv_weixin_login)
    TextView tv_weixin_login;
    @BindView(R.id.tv_welcome)
    TextView tv_welcome;
    @BindView(R.id.btn_login)
    TextView btn_login;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.iv_login_clear_username)
    ImageView mIvClearUserName;
    @BindView(R.id.iv_login_clear_password)
    ImageView mIvClearPassword;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.iv_login_clear_code)
    ImageView iv_login_clear_code;
    @BindView(R.id.iv_login_clear_phone)
    ImageView iv_login_clear_phone;
    @BindView(R.id.iv_login_close)
    ImageView iv_login_close;
    @BindView(R.id.iv_login_display_password)
    CheckedTextView iv_login_display_password;
    @BindView(R.id.tv_login_account)
    TextView tv_login_account;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;

    @BindView(R.id.fl_code)
    FrameLayout fl_code;
    @BindView(R.id.fl_phone)
    FrameLayout fl_phone;
    @BindView(R.id.fl_account)
    FrameLayout fl_account;
    @BindView(R.id.fl_pwd)
    FrameLayout fl_pwd;

    /**
     * Holds the trimmed account and password read by login(). onLoginSuccess re-reads the fields
     * instead of using these.
     */
    private String user, pwd;

    /**
     * Re-entrancy guard for the phone TextWatcher. setTextNoChange and setTextWitchDelete clear it
     * while they call setText, so the nested onTextChanged only updates the clear icon and does
     * not filter again.
     */
    private boolean mPhoneIsChange = true;

    /**
     * Focus flags set by the focus listeners. The clear icons stay visible while their field has
     * focus, even when it is empty.
     */
    private boolean mAuthCodeEditHasFocus;
    private boolean mPhoneEditHasFocus;
    /**
     * Formats and validates the phone field. It is created in onCreate and is first used when the
     * phone text changes.
     */
    private InputFilter mInputFilter;
    /**
     * mPhoneAccount is the formatted number captured in quickLoginLogic, and onQuickLoginSuccess
     * later saves it as the user account.
     */
    private String mCode;
    private String mPhoneAccount;
    /**
     * Get-code countdown, created on each successful code request and cancelled in onDestroy.
     */
    private MyCountDownTimerNew mCountDownTimer;

    /**
     * Created lazily on the first locked-phone response and reused after that.
     */
    private OneBtnDialog mOneBtnDialog;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class setup is included in the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        //让顶部状态栏空出的高度，下面布局通过约束固定在状态栏下面
        View statusBar = findViewById(R.id.statusBar);
        // Sizes the statusBar view to the system status bar height, so content constrained below
        // it starts under the bar once the bar is made transparent.
        ViewGroup.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ImmersionBar.getStatusBarHeight(this));
        statusBar.setLayoutParams(layoutParams);

        ImmersionBar.with(this) //状态栏深色字体
                .statusBarDarkFont(true)
                .transparentBar()
                .init();
        mInputFilter = new PhoneInputFilter();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login4;
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to false when the extra is missing. It decides whether the close button only
        // finishes this screen or opens MainActivity.
        isToLoginAc = getIntent().getBooleanExtra("isToLoginAc",false);
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_login_close.setOnClickListener(this);
        iv_login_clear_phone.setOnClickListener(this);
        iv_login_clear_code.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_user_agreement.setOnClickListener(this);
        tv_privacy_agreement.setOnClickListener(this);
        tv_weixin_login.setOnClickListener(this);
        tv_login_account.setOnClickListener(this);
        mIvClearUserName.setOnClickListener(this);
        mIvClearPassword.setOnClickListener(this);
        iv_login_display_password.setOnClickListener(this);
        // Builds authListener before the WeChat button can be tapped. The click handler passes
        // this field to getPlatformInfo.
        initOtherLoginListener();
        initSoftKeyBoardListener();
        initEditTextPhoneListener();
        initEditTextCodeListener();
        initEdittextUserNameListener();
        initEdittextUserPwdListener();
        // Agreement changes only update the login button's alpha. Whether the button is enabled
        // ignores the checkbox, and the click handler enforces the agreement with a toast instead.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setLoginBackground(isChecked);
            }
        });
    }

    /**
     * Account field watcher. It shows the clear icon whenever there is text, then recomputes the
     * login button using the password field as well.
     */
    private void initEdittextUserNameListener() {
        user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    mIvClearUserName.setVisibility(View.GONE);
                } else {
                    mIvClearUserName.setVisibility(View.VISIBLE);
                }
                int mAccountCount = s.toString().length();
                // Alpha needs both fields non-empty and the agreement checked. Enabled needs only
                // the two fields. So with the box unchecked the button looks dim but still takes
                // clicks, and the click shows the agreement toast.
                if (mAccountCount > 0
                        && user_pwd.getText().toString().length() > 0
                        && cb_agreement.isChecked()) {
                    btn_login.setAlpha(1.0f);
                } else {
                    btn_login.setAlpha(0.4f);
                }
                if (mAccountCount > 0
                        && user_pwd.getText().toString().length() > 0){
                    btn_login.setEnabled(true);
                }else{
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

    /**
     * Mirror of the account watcher for the password field: it toggles its own clear icon and
     * checks that the account field is non-empty.
     */
    private void initEdittextUserPwdListener() {
        user_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    mIvClearPassword.setVisibility(View.GONE);
                } else {
                    mIvClearPassword.setVisibility(View.VISIBLE);
                }
                int mPasswordCount = s.toString().length();
                if (mPasswordCount > 0 &&
                        user_name.getText().toString().length() > 0 &&
                        cb_agreement.isChecked()) {
                    btn_login.setAlpha(1.0f);
                } else {
                    btn_login.setAlpha(0.4f);
                }
                if (mPasswordCount > 0 &&
                        user_name.getText().toString().length() > 0){
                    btn_login.setEnabled(true);
                }else {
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

    /**
     * Kept in a field so that onError can pass the same listener to deleteOauth.
     */
    UMAuthListener authListener;
    /**
     * mOtherData is the auth result map serialized to JSON, and mLoginType is the platform code.
     * Both are forwarded to BindPhoneAc when the server reports a first-time login.
     */
    private String mOtherData;
    private int mLoginType;

    private void initOtherLoginListener() {
        UMShareConfig config = new UMShareConfig();
        // Requests authorization every time user info is fetched, rather than reusing a stored
        // grant.
        config.isNeedAuthOnGetUserInfo(true); // 注释了就不会每次都要求授权

        UMShareAPI.get(this).setShareConfig(config);

        authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
                // Serializes the whole platform response so it can later be handed to the bind
                // screen.
                if (data != null && !data.isEmpty()) {
                    Gson gson = new Gson();
                    mOtherData = NBSGsonInstrumentation.toJson(gson, data);
                }
                // Each platform sends a different key and type code to othersLogin: QQ sends
                // unionid with 1, WEIXIN sends uid with 3 and SINA sends uid with 2. Any other
                // platform makes no request.
                if (platform == SHARE_MEDIA.QQ) {
                    mLoginType = 1;
                    mPresenter.othersLogin(LoginActivity.this, data.get("unionid"), mLoginType);
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    mLoginType = 3;
                    mPresenter.othersLogin(LoginActivity.this, data.get("uid"), mLoginType);
                } else if (platform == SHARE_MEDIA.SINA) {
                    mLoginType = 2;
                    mPresenter.othersLogin(LoginActivity.this, data.get("uid"), mLoginType);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Shows the error message, then removes the stored authorization so the next
                // attempt starts a fresh one.
                MToast.makeTextShort(getApplicationContext(), "失败：" + throwable.getMessage()).show();
                UMShareAPI.get(LoginActivity.this).deleteOauth(LoginActivity.this, share_media, authListener);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        };

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A single handler serves every clickable view. The instrumentation enter call must be
        // matched by onClickEventExit on every exit path, including the early return in the WeChat
        // case.
        switch (v.getId()) {
            case R.id.iv_login_close:
                // When opened with isToLoginAc, closing only finishes this screen. Otherwise it
                // opens MainActivity and marks the user as logged out.
                if (isToLoginAc) {
                    finish();
                    break;
                }else {
                    startActivity(new Intent(this, MainActivity.class));
                    UserSPF.getInstance().setLogin(false);
                }
                break;
            case R.id.iv_login_display_password:

                // The checked state means the password is shown. Tapping while checked goes back
                // to a masked password, and tapping while unchecked shows it.
                if (iv_login_display_password.isChecked()) {
                    user_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_login_display_password.setChecked(false);
                } else {
                    iv_login_display_password.setChecked(true);
                    user_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Puts the cursor back at the end of the password after the input type changes.
                user_pwd.setSelection(user_pwd.getText().toString().length());
                break;
            case R.id.iv_login_clear_phone:      //清除输入账号
                et_phone.setText("");
                iv_login_clear_phone.setVisibility(View.GONE);
                break;
            case R.id.iv_login_clear_code:  //清除验证码
                et_code.setText("");
                iv_login_clear_code.setVisibility(View.GONE);
                break;
            case R.id.iv_login_clear_username:  //清除账号
                user_name.setText("");
                mIvClearUserName.setVisibility(View.GONE);
                break;
            case R.id.iv_login_clear_password:  //清除密码
                user_pwd.setText("");
                mIvClearPassword.setVisibility(View.GONE);
                break;
            case R.id.tv_login_account:     //切换登录方式

                closeKeyboard();
                // Toggles between the two layouts. The label names the mode you switch to, not the
                // current one. Each switch clears the hidden mode's secret field (code or
                // password) so it is not kept around unseen.
                if (currentLoginStatus == LOGIN_QUICK_WAY) {
                    currentLoginStatus = LOGIN_ACCOUNT_WAY;
                    tv_login_account.setText("免密登录");
                    fl_phone.setVisibility(View.GONE);
                    fl_code.setVisibility(View.GONE);
                    fl_account.setVisibility(View.VISIBLE);
                    fl_pwd.setVisibility(View.VISIBLE);
                    et_code.setText("");
                } else if (currentLoginStatus == LOGIN_ACCOUNT_WAY) {
                    currentLoginStatus = LOGIN_QUICK_WAY;
                    tv_login_account.setText("密码登录");
                    fl_phone.setVisibility(View.VISIBLE);
                    fl_code.setVisibility(View.VISIBLE);
                    fl_account.setVisibility(View.GONE);
                    fl_pwd.setVisibility(View.GONE);
                    user_pwd.setText("");
                }
                break;
            case R.id.btn_login:
                closeKeyboard();
                // The agreement is checked here, since the button can be enabled without it.
                // currentLoginStatus picks the phone-code path or the password path.
                if (cb_agreement.isChecked()) {
                    if (currentLoginStatus == LOGIN_QUICK_WAY) {
                        quickLoginLogic();
                    } else {
                        login();
                    }
                } else {
                    MToast.makeTextShort(LoginActivity.this, "请先同意勾选协议内容").show();
                }

                break;
            case R.id.tv_get_code:
                closeKeyboard();
                // A code is not requested right away. checkPhoneLock asks the server first, and
                // onCheckMobileSuccess calls getCode only when the phone is not locked.
                checkPhoneLock();
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.tv_privacy_agreement:
                // Opens the privacy policy page in PushWebView, passing its address and title as
                // extras.
                Intent intent = new Intent(this, PushWebView.class);
                intent.putExtra("url", "https://www.cyrevo.com/registrationProtocol/protocol_app/508.shtml");
                intent.putExtra("title", "文都考研APP隐私保护政策");
                startActivity(intent);
                break;
            case R.id.tv_weixin_login:

                // Stops with a toast when WeChat is not installed. Because this returns early, it
                // closes the click trace itself.
                if (!UMShareAPI.get(mCurrentActivity).isInstall(mCurrentActivity, SHARE_MEDIA.WEIXIN)) {
                    Toast.makeText(mCurrentActivity, "您的设备没有安装微信", Toast.LENGTH_SHORT).show();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Starts WeChat authorization. The result arrives in authListener.onComplete and
                // then flows to othersLogin and onOtherLoginSuccess.
                UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Sets only the login button's alpha for the current mode. Phone mode needs a 6-character code
     * and an 11-character formatted number, and account mode needs both fields non-empty. With the
     * box unchecked the alpha is always 0.4.
     */
    public void setLoginBackground(boolean isChecked){
        if (currentLoginStatus == LOGIN_QUICK_WAY){
            if (isChecked) {
                if (et_code.getText().toString().length() == 6 && Tools.formatPhoneNum(getPhoneNumber()).length() == 11) {
                    btn_login.setAlpha(1.0f);
                } else {
                    btn_login.setAlpha(0.4f);
                }
            } else {
                btn_login.setAlpha(0.4f);
            }
        }else if (currentLoginStatus == LOGIN_ACCOUNT_WAY){
            if (isChecked) {
                if (user_name.getText().toString().length() > 0 &&
                        user_pwd.getText().toString().length() > 0) {
                    btn_login.setAlpha(1.0f);
                } else {
                    btn_login.setAlpha(0.4f);
                }
            } else {
                btn_login.setAlpha(0.4f);
            }
        }
    }

    /**
     * Starts in phone-code mode. Only LOGIN_QUICK_WAY and LOGIN_ACCOUNT_WAY are ever assigned, and
     * tv_login_account toggles between them.
     */
    private int currentLoginStatus = LOGIN_QUICK_WAY;
    private static final int LOGIN_QUICK_WAY = 0;
    private static final int LOGIN_ACCOUNT_WAY = 1;
    boolean isToLoginAc = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI, which needs them to finish the third-party
        // authorization and fire authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it does not keep ticking against tv_get_code after the screen
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        UMShareAPI.get(this).release();
    }

    /**
     * Only the phone format is checked here. The code is sent as typed (trimmed), since the button
     * is enabled only once it has 6 characters. For example, "123 4567 8901" becomes "12345678901"
     * before formatting.
     */
    private void quickLoginLogic() {
        mPhoneAccount = Tools.formatPhoneNum(getPhoneNumber());
        mCode = et_code.getText().toString().trim();
        if (!com.cyrevo.commonlibrary.util.Tools.validatePhone(mPhoneAccount)) {
            MToast.makeTextShort(LoginActivity.this, "手机号格式错误").show();
            return;
        }
        mPresenter.quickLoginLogic(LoginActivity.this, mPhoneAccount, mCode);
    }

    /**
     * 登录
     */
    public void login() {

        // Both values are trimmed, so spaces typed around the account or password are not sent.
        user = user_name.getText().toString().trim();
        pwd = user_pwd.getText().toString().trim();

        mPresenter.getLoginRequest(LoginActivity.this, user, pwd);

    }

    /**
     * 检查手机号是否被锁定
     */
    private void checkPhoneLock() {
        // Same formatting and validation as quickLoginLogic, so an invalid number never reaches
        // the lock check.
        String phone = Tools.formatPhoneNum(getPhoneNumber());
        if (!com.cyrevo.commonlibrary.util.Tools.validatePhone(phone)) {
            MToast.makeTextShort(LoginActivity.this, "手机号格式错误").show();
            return;
        }
        mPresenter.checkPhoneLock(LoginActivity.this, phone);
    }

    /**
     * 关闭键盘
     */
    private void closeKeyboard(){
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method is active and a focused view has a window
        // token. Otherwise it does nothing.
        if(inputMethodManager.isActive()&&getCurrentFocus()!=null){
            if (getCurrentFocus().getWindowToken()!=null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 验证码输入框监听
     */
    private void initEditTextCodeListener() {
        // The focus listener and the text watcher both end in setAuthCodeDeleteShow, so the clear
        // icon follows both focus and content.
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mAuthCodeEditHasFocus = hasFocus;
                setAuthCodeDeleteShow(!TextUtils.isEmpty(et_code.getText().toString()));
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 6 characters and an 11-character formatted phone are needed. Alpha also
                // needs the agreement, while enabled does not. For example, "12345" plus a full
                // number keeps the button disabled until the sixth character is typed.
                int codeCount = s.toString().length();
                if (codeCount == 6 && Tools.formatPhoneNum(getPhoneNumber()).length() == 11
                        && cb_agreement.isChecked()) {
                    btn_login.setAlpha(1.0f);
                } else {
                    btn_login.setAlpha(0.4f);
                }
                if (codeCount == 6 && Tools.formatPhoneNum(getPhoneNumber()).length() == 11){
                    btn_login.setEnabled(true);
                }else{
                    btn_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                setAuthCodeDeleteShow(!TextUtils.isEmpty(s.toString()));
            }
        });
    }

    /**
     * The icon shows when the field has focus or has text, and hides only when both are false.
     */
    private void setAuthCodeDeleteShow(boolean shouldShow) {
        iv_login_clear_code.setVisibility((mAuthCodeEditHasFocus || shouldShow) ? View.VISIBLE : View.GONE);
    }

    /**
     * 手机号输入改变
     */
    private void initEditTextPhoneListener() {
        // Phone field listeners: focus updates the clear icon, and text changes are rewritten
        // through mInputFilter.
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mPhoneEditHasFocus = hasFocus;
                setDeleteShow(!TextUtils.isEmpty(et_phone.getText().toString()));
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count) {
                // count is the number of characters inserted. A non-zero count means typing or
                // pasting, so the result is filtered and the cursor goes to the end. Zero means a
                // deletion.
                if (mPhoneIsChange) {
                    String inputContent = str.toString();
                    if (TextUtils.isEmpty(inputContent)) {
                        return;
                    }
                    if (count != 0) {
                        setTextNoChange(mInputFilter.onFilter(inputContent));
                    } else {
                        // When a deletion leaves a trailing space, that space is dropped too and
                        // the cursor moves back one extra place. For example, deleting "4" from
                        // "123 4" leaves "123 ", which is rewritten from "123" and moves the
                        // cursor from 4 to 3.
                        if (' ' == inputContent.charAt(inputContent.length() - 1)) {
                            setTextWitchDelete(mInputFilter.onFilter(inputContent.substring(0, inputContent.length() - 1)), 1);
                        } else {
                            setTextWitchDelete(mInputFilter.onFilter(inputContent), 0);
                        }
                    }
                } else {
                    // This branch runs for the nested change caused by setText while the guard is
                    // off. It only updates the clear icon.
                    setDeleteShow(!TextUtils.isEmpty(str.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                setDeleteShow(!TextUtils.isEmpty(s.toString()));
            }
        });
    }

    private void setDeleteShow(boolean shouldShow) {
        iv_login_clear_phone.setVisibility(((mPhoneEditHasFocus || shouldShow)) ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes the filtered text with the guard cleared, puts the cursor at the end, and refreshes
     * the buttons. Restoring the flag afterwards re-enables filtering for the next keystroke.
     */
    public void setTextNoChange(String inputContent) {
        mPhoneIsChange = false;
        et_phone.setText(inputContent);
        et_phone.setSelection(inputContent.length());

        changeValidButtonUi(mInputFilter.isValid(inputContent));

        mPhoneIsChange = true;
    }

    /**
     * The cursor position is read before setText, which would otherwise move it. It is shifted
     * back by value (0 or 1), and a negative result is clamped to 0.
     */
    private void setTextWitchDelete(String inputContent, int value) {
        mPhoneIsChange = false;

        int selectionStart = et_phone.getSelectionStart();
        et_phone.setText(inputContent);
        if (selectionStart - value >= 0) {
            et_phone.setSelection(selectionStart - value);
        } else {
            et_phone.setSelection(0);
        }

        changeValidButtonUi(mInputFilter.isValid(inputContent));

        mPhoneIsChange = true;
    }

    /**
     * Enables and selects the get-code button only when the filter reports a valid phone. The
     * login button also needs a 6-character code and the agreement for both alpha and enabled,
     * unlike the other watchers.
     */
    private void changeValidButtonUi(boolean isSelected) {
        if (isSelected) {
            tv_get_code.setEnabled(true);
            tv_get_code.setSelected(true);
        } else {
            tv_get_code.setEnabled(false);
            tv_get_code.setSelected(false);
        }
        if (isSelected && et_code.getText().toString().length() == 6 && cb_agreement.isChecked()) {
            btn_login.setAlpha(1.0f);
            btn_login.setEnabled(true);
        } else {
            btn_login.setAlpha(0.4f);
            btn_login.setEnabled(false);
        }
    }

    /**
     * Returns the field text with all spaces removed, or an empty string when there is no
     * Editable. For example, "123 4567 8901" gives "12345678901".
     */
    private String getPhoneNumber() {
        Editable phoneNumber = et_phone.getText();
        if (phoneNumber == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char item : phoneNumber.toString().toCharArray()) {
            if (' ' != item) {
                sb.append(item);
            }
        }
        return sb.toString();
    }

    private void initSoftKeyBoardListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // fl_phone and fl_account are given the same LayoutParams object, so whichever
                // layout is visible gets the same top margin.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_phone.getLayoutParams();
                // With the keyboard up, the welcome text is hidden and the margin becomes 66dp.
                // keyBoardHide puts the text back and sets 24dp.
                layoutParams.topMargin = UIUtil.dip2px(LoginActivity.this, 66);

                fl_phone.setLayoutParams(layoutParams);
                fl_account.setLayoutParams(layoutParams);

                tv_welcome.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                tv_welcome.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_phone.getLayoutParams();
                layoutParams.topMargin = UIUtil.dip2px(LoginActivity.this, 24);

                fl_phone.setLayoutParams(layoutParams);
                fl_account.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Reached only from onCheckMobileSuccess after the lock check passes. It validates the number
     * again before asking the presenter to send the SMS.
     */
    private void getCode() {
        String phone = Tools.formatPhoneNum(getPhoneNumber());
        if (!com.cyrevo.commonlibrary.util.Tools.validatePhone(phone)) {
            MToast.makeTextShort(LoginActivity.this, "手机号格式错误").show();
            return;
        }
        mPresenter.getCode(LoginActivity.this, phone);
    }

    /**
     * The presenter result is a plain Object. It is converted by writing it to JSON and reading it
     * back as UserInfoEntity.
     */
    @Override
    public void onQuickLoginSuccess(Object result) {
        Gson gson = new Gson();      //json转化，可以不用管
        String json = NBSGsonInstrumentation.toJson(gson, result);
        Type type = new TypeToken<UserInfoEntity>(){}.getType();
        UserInfoEntity userInfoEntity = (UserInfoEntity) NBSGsonInstrumentation.fromJson(gson, json, type);     //获取data

        UserSPF.getInstance().setUserId(userInfoEntity.getUserId());
        UserSPF.getInstance().setUserName(userInfoEntity.getUserName());
        UserSPF.getInstance().setAccessToken(userInfoEntity.getAccessToken());
        // Stores the number captured by quickLoginLogic with login type 0, which sets this path
        // apart from password (1) and third-party (2) logins.
        UserSPF.getInstance().setUserAccount(mPhoneAccount);
        UserSPF.getInstance().setUserLoginType(0);
        /**
         * 获取登录时间
         */
        //获取网络时间
        NetTimeUtil.getLoginTime();

        // Login is not finished yet. The profile request answers in onGetInfoSuccess, which
        // decides where to go next.
        mPresenter.getUserInfoNew();
    }

    /**
     * Password path: saves the local time as the login time and stores the credentials read back
     * from the fields, then uses the same profile request as the other paths.
     */
    @Override
    public void onLoginSuccess(UserInfoEntity userinfo) {
        UserSPF.getInstance().setUserLoginTime(String.valueOf(System.currentTimeMillis()));
        UserSPF.getInstance().setUserName(userinfo.getUserName());
        UserSPF.getInstance().setUserId(userinfo.getUserId());
        UserSPF.getInstance().setAccessToken(userinfo.getAccessToken());
        UserSPF.getInstance().setUserAccount(user_name.getText().toString().trim());
        UserSPF.getInstance().setUserPwd(user_pwd.getText().toString().trim());
        UserSPF.getInstance().setUserLoginType(1);
        /**
         * 获取登录时间
         */
        //获取网络时间
        NetTimeUtil.getLoginTime();
        //获取用户信息

        mPresenter.getUserInfoNew();
    }

    /**
     * This screen takes no action on this callback. Profile results are handled in
     * onGetInfoSuccess.
     */
    @Override
    public void onGetUserInfoSuccess(Object result) {

    }

    /**
     * Final step shared by all three login paths. It converts the result through JSON into
     * UserInfo and chooses where to send the user.
     */
    @Override
    public void onGetInfoSuccess(Object result) {
        Gson gson = new Gson();      //json转化，可以不用管
        String json = NBSGsonInstrumentation.toJson(gson, result);
        Type type = new TypeToken<UserInfo>(){}.getType();
        UserInfo userInfo = (UserInfo) NBSGsonInstrumentation.fromJson(gson, json, type);     //获取data
        LJPLog.e("用户信息："+result.toString());
        // A password login whose profile has no phone is not treated as logged in and goes to
        // BindPhoneActivity. The phone-code and third-party paths always go on to save the
        // profile.
        if (currentLoginStatus == LOGIN_ACCOUNT_WAY
                && TextUtils.isEmpty(userInfo.getPhone())) {
            UserSPF.getInstance().setLogin(false);
            startActivity(new Intent(this,BindPhoneActivity.class));
        }else {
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
            UserSPF.getInstance().setUserExamTime(userInfo.getExamYear()+"");
            UserSPF.getInstance().setUserAimProfession(userInfo.getAimMajorName());
            UserSPF.getInstance().setUserAimProfessionID(userInfo.getAimMajorId()+"");
            UserSPF.getInstance().setUserAimSchool(userInfo.getAimSchoolName());
            UserSPF.getInstance().setUserAimSchoolID(userInfo.getAimSchoolId());
            UserSPF.getInstance().setUserAimSchoolMajorID(userInfo.getAimSchoolMajorId());
            UserSPF.getInstance().setUserStatus(userInfo.getStatus());
            UserSPF.getInstance().setUserUndergraduateSchoolID(userInfo.getSchoolId());
            UserSPF.getInstance().setUserUndergraduateSchool(userInfo.getSchoolName());
            UserSPF.getInstance().setUserGrade(userInfo.getGrade());
            UserSPF.getInstance().setUserUndergraduateProfessionID(userInfo.getMajorId()+"");
            UserSPF.getInstance().setUserUndergraduateProfession(userInfo.getMajorName());
            // Keeps the raw profile JSON alongside the individual fields written above.
            UserSPF.getInstance().setStudentInfo(NBSGsonInstrumentation.toJson(gson, result));

            // The login flag becomes true only for a complete profile, and then the activity stack
            // returns to the screen given by MyApp. An incomplete profile stays logged out and
            // opens PerfectDataActivity.
            if (userInfo.isComplete()){
                UserSPF.getInstance().setLogin(true);
                ActivityStack.getInstance().backActivity(MyApp.getInstance().getBackAc());
            } else {
                UserSPF.getInstance().setLogin(false);
                startActivity(new Intent(this,PerfectDataActivity.class));
            }
        }
    }

    @Override
    public void onCheckMobileSuccess(Object result) {
        //检查手机号是否被锁定
        if ((boolean) result){
            closeKeyboard();
            getCode();
        }else {
            closeKeyboard();
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(this,null);
            }
            mOneBtnDialog.show("","您多次输错密码，为了安全该账号已临时锁定，30分钟后自动解锁","我知道了");
        }
    }

    @Override
    public void onGetCodeSuccess(Object result) {
        //获取验证码
        MToast.makeTextShort(LoginActivity.this, "短信验证码已发送").show();
        // Counts down 60,000 ms in 1,000 ms ticks on tv_get_code. Focus then moves to the code
        // field so the user can type the SMS code.
        mCountDownTimer = new MyCountDownTimerNew(this, tv_get_code,
                60 * 1000, 1000);
        mCountDownTimer.start();
        et_code.requestFocus();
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
    public void onSetPwdSuccess(Object result) {

    }

    @Override
    public void onUpdateSuccess(Object result) {

    }

    @Override
    public void onGetRandomSuccess(Object result) {

    }

    @Override
    public void onBindPhoneSuccess(Object result) {

    }

    @Override
    public void onBindGetRandomSuccess(Object result) {

    }

    /**
     * Third-party path: the type is set to 2 before the branch. A login state of 0 sends the saved
     * platform data and type code to BindPhoneAc, while any other state saves the nested user info
     * and requests the full profile.
     */
    @Override
    public void onOtherLoginSuccess(Object result) {
        Gson gson = new Gson();      //json转化，可以不用管
        String json = NBSGsonInstrumentation.toJson(gson, result);
        Type type = new TypeToken<UserInfoEntity>(){}.getType();
        UserInfoEntity userInfoEntity = (UserInfoEntity) NBSGsonInstrumentation.fromJson(gson, json, type);
        UserSPF.getInstance().setUserLoginType(2);
        if (userInfoEntity.getLoginState() == 0) {
            //执行第一次登陆绑定手机号
            Intent bindIntent = new Intent(LoginActivity.this, BindPhoneAc.class);
            bindIntent.putExtra("OtherData", mOtherData);
            bindIntent.putExtra("LoginType", mLoginType);
            startActivity(bindIntent);
        } else {
            // Here the values come from the nested getUserInfo() object, but the payment flag
            // comes from the outer entity.
            UserSPF.getInstance().setUserName(userInfoEntity.getUserInfo().getUserName());
            UserSPF.getInstance().setUserId(userInfoEntity.getUserInfo().getUserId());
            UserSPF.getInstance().setAccessToken(userInfoEntity.getUserInfo().getAccessToken());
            UserSPF.getInstance().setAvatarUrl(userInfoEntity.getUserInfo().getAvatarUrl());
            UserSPF.getInstance().setStudentNo(userInfoEntity.getUserInfo().getStudentId());
            UserSPF.getInstance().setPaymentUser(userInfoEntity.isOfflinePaymentUser());
            UserSPF.getInstance().setUserLoginTime(String.valueOf(System.currentTimeMillis()));
            UserSPF.getInstance().setUserAccount(userInfoEntity.getUserInfo().getUserName());
            /**
             * 获取登录时间
             */
            //获取网络时间
            NetTimeUtil.getLoginTime();
            //获取用户信息
            mPresenter.getUserInfoNew();
        }
    }



    @Override
    public void onSaveUserInfoSuccess(Object result) {

    }

    @Override
    public void onGetPhPCompleteInfoSuccess(Object result) {

    }

    @Override
    public void onRestart() {
        // The lifecycle overrides wrap the super call in begin and end trace hooks without
        // changing behavior.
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
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press and then defers to the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

}
