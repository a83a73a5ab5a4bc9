/*
 * Runs the login screen, which offers three ways in: a phone number with an SMS code, an account
 * and password, or a third-party platform authorised through the share SDK. Text watchers and the
 * agreement checkbox keep the login button's enabled state and opacity in step with the visible
 * fields. Clicks go to the LoginPresenter, and its results come back through the ILoginView
 * callbacks. Those callbacks write the session to UserSPF and then, depending on the response
 * flags, either ask for more data or open a follow-up screen. The fields shared between a request
 * and its callback (mRapidAccount, mOtherData, mLoginType) must be set before the request goes
 * out.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.cyrevo.commonlibrary.util.UIUtils;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.ActivityStack;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.ListDialog;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.kaoyan.utils.MyCountDownTimerNew;
import com.cyrevo.kaoyan.utils.NetTimeUtil;
import com.cyrevo.kaoyan.utils.PopupWindowUtil;
import com.cyrevo.kaoyan.utils.SoftKeyBoardListener;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.CompleteInfoEntity;
import com.cyrevo.network_mvp.childmvp.model.UserInfo;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.LoginPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILoginView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The first login step is chosen by currentLoginStatus: 0 shows the phone and code fields, 1 shows
 * the account and password fields, and 2 is set only when the close button leaves the screen. Any
 * value other than 0 falls into the account branch of setLoginBackground.
 */
public class LoginAc extends BaseActivity<LoginPresenter> implements ILoginView {

    public NBSTraceUnit _nbs_trace;
    private float keyHeight;
    @BindView(R.id.tv_login_title)
    TextView tv_login_title;
    @BindView(R.id.user_name)
    EditText user_name;
    @BindView(R.id.et_phone)
    EditText et_phone;  //手机号
    @BindView(R.id.et_code)
    EditText et_code;   //验证码
    @BindView(R.id.user_pwd)
    EditText user_pwd;
    @BindView(R.id.tv_check_agreement)
    TextView tv_check_agreement;
    @BindView(R.id.tv_privacy_agreement)
    TextView tv_privacy_agreement;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.root_rl)
    RelativeLayout root_rl;
    @BindView(R.id.iv_login_clear_username)
    ImageView mIvClearUserName;
    @BindView(R.id.btn_login)
    TextView btn_login;
    @BindView(R.id.tv_login_account)
    TextView tv_login_account;
    @BindView(R.id.iv_login_clear_password)
    ImageView mIvClearPassword;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.ll_bottom_other_login)
    LinearLayout ll_bottom_other_login;

    @BindView(R.id.tv_weibo_login)
    TextView tv_weibo_login;

    @BindView(R.id.tv_qq_login)
    TextView tv_qq_login;

    @BindView(R.id.tv_weixin_login)
    TextView tv_weixin_login;
    /**
     * Filled by login() just before the account request is sent.
     */
    private String user;
    private String pwd;


    /**
     * login() and quickLoginLogic() fill these from the input fields. onQuickLoginSuccess later
     * saves mRapidAccount as the account, so it must hold the phone number of the request that
     * just succeeded.
     */
    private String mRapidAccount, code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_login_tip)
    TextView tv_login_tip;
    @BindView(R.id.fl_pwd)
    FrameLayout fl_pwd;
    @BindView(R.id.fl_code)
    FrameLayout fl_code;
    @BindView(R.id.fl_phone)
    FrameLayout fl_phone;
    @BindView(R.id.fl_account)
    FrameLayout fl_account;
    /**
     * Clicking tv_login_account toggles between 0 and 1, and the close button sets it to 2. Every
     * branch that checks it tests 0 first.
     */
    private int currentLoginStatus = 0;    //0 快捷登录  1 账号登录
    /**
     * When true, the close button only finishes this screen. When false, the close button opens
     * MainActivity instead.
     */
    boolean isToLoginAc = false;
    UMAuthListener authListener;
    /**
     * Set in the auth callback just before othersLogin, then passed to ContinueLoginAc with the
     * raw platform data when the server knows no such user. QQ is 1, SINA is 2 and WEIXIN is 3.
     */
    private int mLoginType = 0; //0 本应用账号登录 1 QQ 2 新浪 3 微信
    /**
     * The whole platform auth result as JSON. It is rebuilt on each successful auth and left
     * unchanged when the data map is empty.
     */
    private String mOtherData;
    @BindView(R.id.tv_select_agreement)
    TextView tv_select_agreement;
    @BindView(R.id.tv_register)
    TextView tv_register;
    private PopupWindow popupWindow;  //提示弹框
    private Animation mAnimation;
    @BindView(R.id.ll_login_agreement)
    LinearLayout ll_login_agreement;

    private OneBtnDialog mOneBtnDialog;

    @BindView(R.id.iv_login_clear_phone)
    ImageView iv_login_clear_phone;  //清除手机号

    @BindView(R.id.iv_login_clear_code)
    ImageView iv_login_clear_code;  //清除验证码

    /**
     * Created anew on each successful code request. The phone watcher asks it whether a countdown
     * is still running before it re-enables the get-code button.
     */
    private MyCountDownTimerNew mCountDownTimer;  //获取验证码倒计时
    /**
     * Remembers the agreement tick for phone login, so switching back from account login can
     * restore it. setLoginBackground updates it only while currentLoginStatus is 0.
     */
    private boolean phoneAgreement = false; //手机号登录隐私协议选中
    @BindView(R.id.iv_login_display_password)
    CheckedTextView iv_login_display_password;   //是否显示密码的复选按钮

    private float scale = 0.6f;
    @BindView(R.id.tv_meet_question)
    TextView tv_meet_question;   //遇到问题

    /**
     * Both dialogs are built on first use and then reused. Their click listeners are replaced each
     * time a dialog is shown.
     */
    private ListDialog mQuestionDialog, mCustomerServiceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class's setup falls inside the traced
        // span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        // The matching unregister is in onDestroy. Without it, the bus would keep delivering
        // onRefreshComment to a destroyed activity.
        EventBus.getDefault().register(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // Every view bound below must exist in this layout.
        return R.layout.activity_login3;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to false when the extra is missing, which routes the close button to
        // MainActivity.
        isToLoginAc = (boolean) getIntent().getBooleanExtra("isToLoginAc", false);

        String mAccount = UserSPF.getInstance().getUserAccount();
        String mLastLoginPhoneNo = UserSPF.getInstance().getUserMobile(); //获取最后登录手机号

        // Only the fields of the last-used method are refilled: type 0 (phone) and type 1
        // (account). Type 2 (third-party) refills nothing.
        if(UserSPF.getInstance().getUserLoginType()==0) {
            if (!TextUtils.isEmpty(mLastLoginPhoneNo)) {
                // setText here also runs the phone watcher. The explicit enabling just below then
                // makes the get-code button usable even if the formatted text is shorter than the
                // watcher's 13-character threshold.
                et_phone.setText(Tools.addPhoneNum(mLastLoginPhoneNo));
                et_phone.setSelection(et_phone.getText().length());

                tv_get_code.setEnabled(true);
                tv_get_code.setSelected(true);
                iv_login_clear_phone.setVisibility(View.VISIBLE);
            }
        }else if(UserSPF.getInstance().getUserLoginType()==1) {
            if (!TextUtils.isEmpty(mAccount)) {
                user_name.setText(mAccount);
                user_name.setSelection(user_name.getText().length());
                mIvClearUserName.setVisibility(View.VISIBLE);
            }
        }

        //等线加粗
        UIUtils.setTextPaint(tv_login_title, 1);
        UIUtils.setTextPaint(btn_login, 1);
        UIUtils.setTextPaint(et_phone, 1);
        UIUtils.setTextPaint(et_code, 1);
        UIUtils.setTextPaint(tv_check_agreement, 1);
        UIUtils.setTextPaint(tv_privacy_agreement, 1);
        UIUtils.setTextPaint(user_name, 1);
        UIUtils.setTextPaint(user_pwd, 1);

        // Starts the password field hidden, which matches the unchecked state of the
        // display-password toggle.
        user_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);


    }

    @Override
    public void initListener() {
        super.initListener();


        // Tells the SDK to authorise before it fetches platform user info. The config must be set
        // before any getPlatformInfo call from the buttons below.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            // The key is "unionid" for QQ and "uid" for WEIXIN and SINA, and mLoginType is set
            // before the presenter call so onOtherLoginSuccess can forward it. Platforms other
            // than these three are ignored.
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (data != null && !data.isEmpty()) {
                    Gson gson = new Gson();
                    mOtherData = NBSGsonInstrumentation.toJson(gson, data);
                }
                if (platform == SHARE_MEDIA.QQ) {
                    mLoginType = 1;
                    mPresenter.othersLogin(LoginAc.this, data.get("unionid"), mLoginType);
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    mLoginType = 3;
                    mPresenter.othersLogin(LoginAc.this, data.get("uid"), mLoginType);
                } else if (platform == SHARE_MEDIA.SINA) {
                    mLoginType = 2;
                    mPresenter.othersLogin(LoginAc.this, data.get("uid"), mLoginType);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Shows the SDK's error text. The stored authorisation for that platform is then
                // deleted, so the next tap starts a new authorisation.
                MToast.makeTextShort(getApplicationContext(), "失败：" + t.getMessage()).show();
                UMShareAPI.get(LoginAc.this).deleteOauth(LoginAc.this, platform, authListener);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        };


        // Formats the phone number as 3-4-4 digit groups separated by spaces. A complete number is
        // therefore 13 characters: 11 digits plus 2 spaces.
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

                int length = s.toString().length();
                // While a countdown runs, the get-code button stays disabled whatever is typed.
                // This prevents a second code request before the timer ends.
                if (mCountDownTimer != null && mCountDownTimer.getTimerStatus()) {  //存在倒计时
                    tv_get_code.setEnabled(false);
                    tv_get_code.setSelected(false);
                } else {
                    // 13 characters means a fully grouped number, for example "138 1234 5678".
                    if (length >= 13) {
                        tv_get_code.setEnabled(true);
                        tv_get_code.setSelected(true);
                    } else {
                        tv_get_code.setEnabled(false);
                        tv_get_code.setSelected(false);
                    }
                }

                // Opacity requires the agreement, but the enabled state below does not. An
                // unticked agreement therefore still lets a tap reach onViewClicked, which then
                // shows the agreement reminder.
                if (length >= 13 && et_code.getText().toString().length() == 6 && cb_agreement.isChecked()) {
                    btn_login.setAlpha(1.0f);
                } else {
                    btn_login.setAlpha(0.4f);
                }
                if (length >= 13 && et_code.getText().toString().length() == 6) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }

                int len = s.toString().length();
                // Backspacing over a digit can leave a trailing separator. At length 4 ("138 ") or
                // length 9 ("138 1234 "), the last character, which is the space, is removed.
                if (count == 0)//删除字符时
                {
                    if (len == 4) {
                        // This setText re-enters the watcher. That call reports the whole new text
                        // as inserted, so its count is neither 0 nor 1 and no second rewrite
                        // happens.
                        et_phone.setText(s.subSequence(0, s.length() - 1));
                    }
                    if (len == 9) {
                        et_phone.setText(s.subSequence(0, s.length() - 1));
                    }
                }
                if (count ==1 )//输入字符时
                {
                    // Typing the fourth character of "1381" rewrites it as "138 1". At length 9,
                    // "138 12345" becomes "138 1234 5". Each insert adds one space before the
                    // newly typed digit.
                    if (len == 4) {
                        String body=s.subSequence(0, len-1).toString();
                        String end=s.subSequence(len-1, len).toString();
                        et_phone.setText(body+" "+end);
                    }
                    if (len == 9) {
                        String body=s.subSequence(0, len-1).toString();
                        String end=s.subSequence(len-1, len).toString();
                        et_phone.setText(body+" "+end);
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText in the formatting above moves the cursor, so it is put back at the end
                // after every change.
                et_phone.setSelection(et_phone.getText().toString().length());
            }
        });

        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_phone.setBackgroundResource(R.drawable.et_underline_normal);
                    if (!et_phone.getText().toString().isEmpty()) {
                        iv_login_clear_phone.setVisibility(View.VISIBLE);
                    } else {
                        iv_login_clear_phone.setVisibility(View.GONE);
                    }
                } else {
                    et_phone.setBackgroundResource(R.drawable.et_underline_selected);
                    iv_login_clear_phone.setVisibility(View.GONE);
                    // Losing focus also hides the keyboard, so moving between the two phone-login
                    // fields closes it.
                    closeKeyboard();
                }
            }
        });
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_code.setBackgroundResource(R.drawable.et_underline_normal);
                    if (!et_code.getText().toString().isEmpty()) {
                        iv_login_clear_code.setVisibility(View.VISIBLE);
                    } else {
                        iv_login_clear_code.setVisibility(View.GONE);
                    }
                } else {
                    et_code.setBackgroundResource(R.drawable.et_underline_selected);
                    iv_login_clear_code.setVisibility(View.GONE);
                    closeKeyboard();
                }
            }
        });
        //监听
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

                int length = s.toString().length();
                // Here the phone number is checked with its spaces removed (11 digits), while the
                // phone watcher checks the raw 13-character text. For a number grouped by the
                // watcher, both tests agree.
                if (length == 6 && Tools.formatPhoneNum(et_phone.getText().toString()).length() == 11 && cb_agreement.isChecked()) {
                    btn_login.setAlpha(1.0f);
                } else {
                    btn_login.setAlpha(0.4f);
                }
                if (length == 6 && Tools.formatPhoneNum(et_phone.getText().toString()).length() == 11) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // When the keyboard opens, the title's top margin shrinks to 10dp and the third-party row
        // is hidden to make room for the fields. Both are restored, with a 40dp margin, when the
        // keyboard closes.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_login_title.getLayoutParams();
                params.topMargin = UIUtil.dip2px(LoginAc.this, 10);
                tv_login_title.setLayoutParams(params);
                ll_bottom_other_login.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                ll_bottom_other_login.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_login_title.getLayoutParams();
                params.topMargin = UIUtil.dip2px(LoginAc.this, 40);
                tv_login_title.setLayoutParams(params);
            }
        });


        //账号密码登录
        //输入框的监听
        user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (s == null || s.length() == 0) {
                    mIvClearUserName.setVisibility(View.GONE);
                } else {
                    mIvClearUserName.setVisibility(View.VISIBLE);
                }

                int length = s.toString().length();
                // Account login needs only non-empty name and password. Unlike phone login, no
                // length rules apply.
                if (length > 0 && user_pwd.getText().toString().length() > 0 && cb_agreement.isChecked()) {
                    btn_login.setAlpha(1.0f);
                } else {
                    btn_login.setAlpha(0.4f);
                }
                if (length > 0 && user_pwd.getText().toString().length() > 0) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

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
        user_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s == null || s.length() == 0) {
                    mIvClearPassword.setVisibility(View.GONE);
                } else {
                    mIvClearPassword.setVisibility(View.VISIBLE);
                }
                int length = s.toString().length();
                if (length > 0 && user_name.getText().toString().length() > 0 && cb_agreement.isChecked()) {
                    btn_login.setAlpha(1.0f);
                } else {
                    btn_login.setAlpha(0.4f);
                }
                if (length > 0 && user_name.getText().toString().length() > 0) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Every change of the tick goes through setLoginBackground. That method refreshes the
        // button opacity and, in phone mode, records the tick in phoneAgreement.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setLoginBackground(isChecked);
            }
        });


    }

    /**
     * Handles every tappable view on the screen through one switch on the view id.
     */
    @OnClick({R.id.btn_login, R.id.tv_register, R.id.iv_close, R.id.tv_weixin_login, R.id.iv_login_display_password,
            R.id.tv_qq_login, R.id.tv_weibo_login, R.id.iv_login_clear_username, R.id.iv_login_clear_password,
            R.id.tv_login_account, R.id.root_rl, R.id.tv_check_agreement, R.id.tv_privacy_agreement, R.id.tv_select_agreement,
            R.id.iv_login_clear_phone, R.id.iv_login_clear_code, R.id.tv_get_code, R.id.tv_meet_question, 2131296751})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:   //关闭按钮
                // Either way, the status becomes 2 before the screen is left. In the MainActivity
                // branch, the logged-in flag is cleared even when the permission check fails and
                // no navigation happens.
                if (isToLoginAc) {
                    currentLoginStatus = 2;
                    finish();  //销毁当前页
                } else {
                    if (checkPermission()) {
                        currentLoginStatus = 2;
                        startActivity(new Intent(LoginAc.this, MainActivity.class));
                    }
                    UserSPF.getInstance().setLogin(false);
                }
                break;
            case R.id.tv_register:   //注册
                startActivity(new Intent(LoginAc.this, QuickRegisterAc.class));
                break;
            case R.id.root_rl:
                closeKeyboard();
                break;

            case R.id.tv_check_agreement:   //用户协议
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.tv_privacy_agreement:
                Intent intent = new Intent(LoginAc.this, PushWebView.class);
                intent.putExtra("url", "https://www.study-portal.example/registrationProtocol/protocol_app/508.shtml");
                intent.putExtra("title", "学途考研APP隐私保护政策");
                startActivity(intent);
                break;
            case R.id.tv_select_agreement:
                // Tapping the agreement label toggles the checkbox, which also triggers its change
                // listener.
                cb_agreement.setChecked(!cb_agreement.isChecked());
                break;
            case R.id.iv_login_clear_username:
                user_name.setText("");
                break;
            case R.id.iv_login_clear_phone:
                et_phone.setText("");
                iv_login_clear_phone.setVisibility(View.GONE);
                break;
            case R.id.iv_login_clear_code:
                et_code.setText("");
                iv_login_clear_code.setVisibility(View.GONE);
                break;
            case R.id.iv_login_clear_password:
                user_pwd.setText("");
                mIvClearPassword.setVisibility(View.GONE);
                break;
            case R.id.tv_weixin_login:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.tv_qq_login:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.tv_weibo_login:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.btn_login:
                closeKeyboard();
                //快捷登录登录
                if (cb_agreement.isChecked()) {
                    if (currentLoginStatus == 0) { //快捷登录
                        quickLoginLogic();
                    } else {
                        login();
                    }
                } else {
                    initPoppupWindow();
                }
                break;
            case R.id.tv_get_code:
                closeKeyboard();
                // Getting a code takes two server steps: first the lock check, then, from
                // onCheckMobileSuccess, the actual code request.
                checkPhoneLock();  //获取验证码
                break;
            //手机账号切换
            case R.id.tv_login_account:
                closeKeyboard();
                if (currentLoginStatus == 0) {//切换到账号密码登录
                    // The status changes before the checkbox is ticked below. That way the change
                    // listener runs in account mode and leaves phoneAgreement untouched.
                    currentLoginStatus = 1;
                    //修改文字
                    tv_login_title.setText("欢迎登录学途");
                    tv_login_account.setText("手机快捷登录");
                    //改变原来的View的显示
                    fl_phone.setVisibility(View.GONE);
                    fl_code.setVisibility(View.GONE);
                    tv_login_tip.setVisibility(View.GONE);
                    fl_account.setVisibility(View.VISIBLE);
                    fl_pwd.setVisibility(View.VISIBLE);
                    //清空验证码编辑框
                    et_code.setText("");
                    //初始化账号密码登录隐私协议
                    cb_agreement.setChecked(true);
                } else if (currentLoginStatus == 1) {//切换到手机快捷登录
                    // Phone mode is set first, so the setChecked call below writes the restored
                    // value back into phoneAgreement through the listener.
                    currentLoginStatus = 0;
                    tv_login_title.setText("手机快捷登录");
                    tv_login_account.setText("账号密码登录");
                    fl_phone.setVisibility(View.VISIBLE);
                    fl_code.setVisibility(View.VISIBLE);
                    tv_login_tip.setVisibility(View.VISIBLE);
                    fl_account.setVisibility(View.GONE);
                    fl_pwd.setVisibility(View.GONE);
                    user_pwd.setText("");
                    if (phoneAgreement) {
                        cb_agreement.setChecked(true);
                    } else {
                        cb_agreement.setChecked(false);
                    }
                }
                break;
            case R.id.iv_login_display_password:
                // A checked toggle means the password is currently visible, so tapping it hides
                // the password again.
                if (iv_login_display_password.isChecked()) { //隐藏密码
                    user_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    iv_login_display_password.setChecked(false);
                } else {
                    //显示密码
                    iv_login_display_password.setChecked(true);
                    user_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Keeps the cursor at the end of the password after the input type changes.
                user_pwd.setSelection(user_pwd.getText().toString().length());
                break;
            case R.id.tv_meet_question:
                //显示遇到问题弹框
                initQuestionDialog();
                break;
        }
    }

    /**
     * 关闭键盘
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists. Without one of these there is nothing to hide from.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }


    }

    /**
     * 初始化遇到问题弹框
     */
    public void initQuestionDialog() {
        ArrayList<String> datas = new ArrayList<>();
        datas.add("忘记密码");
        datas.add("联系客服");

        // The item list is used only when the dialog is first built. Later calls rebuild the list
        // but keep the existing dialog.
        if (mQuestionDialog == null) {
            mQuestionDialog = new ListDialog(this, datas);
        }
        mQuestionDialog.setOnItemClickListener(new ListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0: //忘记密码
                        startActivity(new Intent(LoginAc.this, ForgetPwdAc.class));
                        break;
                    case 1: //联系客服
                        // The customer-service dialog opens only when checkPermissions reports
                        // CALL_PHONE as available. Either way, the question dialog is dismissed
                        // afterwards.
                        if (checkPermissions(Manifest.permission.CALL_PHONE)) {
                            initCustomerServiceDialog();
                        }

                        break;
                }
                mQuestionDialog.dismiss();

            }
        });
        mQuestionDialog.show();
    }


    /*
     * 打开客服对话框
     * */
    private void initCustomerServiceDialog() {
        ArrayList<String> data = new ArrayList<>();
        // The single item shows the support number from resources. Tapping position 0 dials that
        // same number.
        data.add("呼叫 " + getResources().getString(R.string.customer_service_phone));
        if (mCustomerServiceDialog == null) {
            mCustomerServiceDialog = new ListDialog(this, data);
        }
        mCustomerServiceDialog.setOnItemClickListener(new ListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    call(getResources().getString(R.string.customer_service_phone));
                }
                mCustomerServiceDialog.dismiss();
            }
        });
        mCustomerServiceDialog.show();
        // The icon flag is set only after show().
        mCustomerServiceDialog.setShowIcon(true);
    }

    /**
     * 同意隐私协议时更改登录按钮状态
     *
     * @param isChecked 是否勾选协议
     */
    public void setLoginBackground(boolean isChecked) {
        // Mirrors the watchers' opacity rule for the active mode. Phone mode needs a 6-digit code
        // and 11 digits after spaces are removed; account mode needs both fields non-empty. The
        // enabled state is not changed here.
        if (isChecked) { //已勾选协议
            if (currentLoginStatus == 0) {
                if (et_code.getText().toString().length() == 6 && Tools.formatPhoneNum(et_phone.getText().toString()).length() == 11) {
                    btn_login.setAlpha(1.0f);
                } else {
                    btn_login.setAlpha(0.4f);
                }
                phoneAgreement = true;
            } else {
                if (user_pwd.getText().toString().length() > 0 && user_name.getText().toString().length() > 0) {
                    btn_login.setAlpha(1.0f);
                } else {
                    btn_login.setAlpha(0.4f);
                }
            }
        } else { //没有勾选协议
            btn_login.setAlpha(0.4f);
            if (currentLoginStatus == 0) {
                phoneAgreement = false;
            }
        }
    }

    /**
     * 拨打电话
     *
     * @param phoneNum 电话号码
     */
    private void call(String phoneNum) {
        try {
            // ACTION_CALL dials straight away. If the permission is missing, the SecurityException
            // is only logged, and the user sees no message.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐私协议提醒popupWindow弹框
     */
    private void initPoppupWindow() {
        // A new popup is created on every unticked login tap. It is anchored to the checkbox at
        // offsets -25 and -180.
        popupWindow = PopupWindowUtil.setPopCommonTop(this,
                getLayoutInflater().inflate(R.layout.pop_check_agreement, null),
                cb_agreement, Gravity.CENTER, -25, -180);
        popupWindow.setOutsideTouchable(false);
        startShakeByViewAnim();
    }

    private void startShakeByViewAnim() {
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_rotate);
        ll_login_agreement.startAnimation(mAnimation);
    }

    public boolean checkPermission() {
        // This check must pass before login, quick login, or leaving to MainActivity can proceed.
        return checkPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }



    @Override
    public void onGetRandomSuccess(Object result) {

    }

    @Override
    public void onCheckMobileSuccess(Object result) {
        // The result is treated as a Boolean. true means the number is not locked, so the code is
        // requested. false shows the temporary-lock notice instead.
        if ((boolean) result) {
            closeKeyboard();
            getCode(); //验证成功，获取验证码
        } else {
            closeKeyboard();
            if (mOneBtnDialog == null) {
                mOneBtnDialog = new OneBtnDialog(this, null);
            }
            //提醒板
            mOneBtnDialog.show("", "您多次输错密码，为了安全该账号已临时锁定，" +
                    "30分钟后自动解锁", "我知道了");
        }
    }


    @Override
    public void onLoginSuccess(UserInfoEntity userinfo) {
        // Saves the session from the response. The account and password saved come from the input
        // fields, and login type 1 lets initData refill the account field next time.
        UserSPF.getInstance().setUserLoginTime(String.valueOf(System.currentTimeMillis()));
        UserSPF.getInstance().setUserName(userinfo.getUserName());
        UserSPF.getInstance().setUserId(userinfo.getUserId());
        UserSPF.getInstance().setAccessToken(userinfo.getAccessToken());
        String account = user_name.getText().toString().trim();
        UserSPF.getInstance().setUserAccount(account);
        String pwd = user_pwd.getText().toString().trim();
        UserSPF.getInstance().setUserPwd(pwd);
        UserSPF.getInstance().setUserLoginType(1);
        //保存登录时间
        NetTimeUtil.getLoginTime();
        // A tag of 1 opens the password-change screen and skips the user-info request. Any other
        // value continues by loading user info.
        if (userinfo.getTipAlterPasswdTag() == 1) {  //修改密码提醒
            startActivity(new Intent(this, PwdChangeActivity.class));
        } else {
            mPresenter.getUserInfo();
        }

    }

    @Override
    public void onBindPhoneSuccess(Object result) {

    }

    @Override
    public void onBindGetRandomSuccess(Object result) {

    }

    @Override
    public void onGetUserInfoSuccess(Object result) {

    }


    @Override
    public void onGetInfoSuccess(Object result) {
        // Converting the result to JSON and back turns whatever type the presenter delivers into a
        // UserInfo.
        Gson gson = new Gson();
        String json;
        json = NBSGsonInstrumentation.toJson(gson, result);
        Type type = new TypeToken<UserInfo>() {
        }.getType();
        UserInfo mUserInfo = (UserInfo) NBSGsonInstrumentation.fromJson(gson, json, type);
        LJPLog.e("用户信息：" + result.toString());
        //个人头像
        UserSPF.getInstance().setAvatarUrl(mUserInfo.getAvatarUrl());
        //个人性别
        UserSPF.getInstance().setUserSex(mUserInfo.getSex());
        //学号
        UserSPF.getInstance().setStudentNo(mUserInfo.getStudentId());
        // A user without a mobile number stays logged out and must bind a phone first. Only users
        // with a number go on to the profile-completeness check, which sends app version name and
        // "0".
        if (TextUtils.isEmpty(mUserInfo.getMobile())) {
            UserSPF.getInstance().setLogin(false);
            startActivity(new Intent(this, BindPhoneActivity.class));  //跳到绑定手机号
        } else {

            //检测是否有了报考信息
            mPresenter.getCompleteInfo(Tools.getVersionName(this), "0");
            UserSPF.getInstance().setUserMobile(mUserInfo.getMobile());
        }

    }

    @Override
    public void onSaveUserInfoSuccess(Object result) {

    }

    @Override
    public void onQuickLoginSuccess(Object result) {

        //保存快捷登录账号
        Gson gson = new Gson();
        String json;
        json = NBSGsonInstrumentation.toJson(gson, result);
        Type type = new TypeToken<UserInfoEntity>() {
        }.getType();
        UserInfoEntity userInfoEntity = (UserInfoEntity) NBSGsonInstrumentation.fromJson(gson, json, type);
        UserSPF.getInstance().setUserName(userInfoEntity.getUserName());
        UserSPF.getInstance().setUserId(userInfoEntity.getUserId());
        UserSPF.getInstance().setAccessToken(userInfoEntity.getAccessToken());
        String account = mRapidAccount;
        UserSPF.getInstance().setUserAccount(account);
        UserSPF.getInstance().setUserLoginType(0); //登录方法为手机号登录
        //保存登录时间
        NetTimeUtil.getLoginTime();

        // A null or empty isPasswordDefault, or any value other than "0", goes straight to loading
        // user info. "0" opens SetPassWordAc with the phone number, spaces removed.
        if (userInfoEntity.getIsPasswordDefault() == null || userInfoEntity.getIsPasswordDefault().equals("")) {
            //不存在isPasswordDefault直接获取用户信息
            mPresenter.getUserInfo();
        } else {
        //区分isPasswordDefault 进行相应的跳转
            if (userInfoEntity.getIsPasswordDefault().equals("0")) {
                //跳转手机号登录首次设置密码页面
                Intent intent = new Intent(LoginAc.this, SetPassWordAc.class);
                intent.putExtra("phone", Tools.formatPhoneNum(et_phone.getText().toString()));//传递手机号码
                startActivity(intent);
            } else {
                //获取用户信息
                mPresenter.getUserInfo();
            }
        }


    }

    @Override
    public void onGetCodeSuccess(Object result) {
        MToast.makeTextShort(this, "短信验证码已发送").show();
        //70s倒计时
        mCountDownTimer = new MyCountDownTimerNew(this, tv_get_code,
                70 * 1000, 1000);  //倒计时
        mCountDownTimer.start();  //开始倒计时
        // Moving focus to the code field also clears focus from the phone field, which closes the
        // keyboard through its focus listener.
        et_code.requestFocus();  //获取焦点
    }

    @Override
    public void onGetPhPCompleteInfoSuccess(Object result) {
        // Unlike the other callbacks, this casts the result directly. The presenter must therefore
        // deliver a CompleteInfoEntity.
        CompleteInfoEntity info = (CompleteInfoEntity) result;
        // Only a complete profile (isComplete 1) marks the user as logged in. It also stores the
        // exam date, target school and target major, then returns to the activity recorded in
        // MyApp. Anything else keeps the user logged out and opens PerfectDataActivity.
        if (info.getIsComplete() == 1) {
            //完善信息
            UserSPF.getInstance().setLogin(true);
            //添加考试时间
            UserSPF.getInstance().setUserExamTime(info.getExam_time());
            //添加目标院校
            UserSPF.getInstance().setUserAimSchool(info.getAim_school());
            //添加目标专业
            UserSPF.getInstance().setUserAimProfession(info.getAim_major_name());
            //添加目标专业ID
            UserSPF.getInstance().setUserAimProfessionID(info.getAim_major());
            //添加目标院校ID
            UserSPF.getInstance().setUserAimSchoolID(info.getAim_school_id());
            ActivityStack.getInstance().backActivity(MyApp.getInstance().getBackAc());
        } else {
            UserSPF.getInstance().setLogin(false);
            startActivity(new Intent(this, PerfectDataActivity.class));
        }
    }


    @Override
    public void onOtherLoginSuccess(Object result) {
        Gson gson = new Gson();
        String json;
        json = NBSGsonInstrumentation.toJson(gson, result);
        Type type = new TypeToken<UserInfoEntity>() {
        }.getType();
        UserInfoEntity mUserInfoEntity = (UserInfoEntity) NBSGsonInstrumentation.fromJson(gson, json, type);
        /**
         * 判断网站是否存在此用户：
         * 存在则直接登录，不存在则跳转账号绑定
         * */
        //登录方式为第三方登录
        UserSPF.getInstance().setUserLoginType(2);
        // A login state of 0 opens ContinueLoginAc with the platform data and type saved by the
        // auth callback. Any other value logs in straight away from the nested user info.
        if (mUserInfoEntity.getLoginState() == 0) {
            //0：网站不存在此用户，需要账号绑定
            Intent intent = new Intent(this, ContinueLoginAc.class);
            intent.putExtra("OtherData", mOtherData);
            intent.putExtra("LoginType", mLoginType);
            startActivity(intent);
        } else {
            //网站存在此用户，直接登录
            UserSPF.getInstance().setUserName(mUserInfoEntity.getUserInfo().getUserName());
            UserSPF.getInstance().setUserId(mUserInfoEntity.getUserInfo().getUserId());
            UserSPF.getInstance().setAccessToken(mUserInfoEntity.getUserInfo().getAccessToken());
            //个人头像
            UserSPF.getInstance().setAvatarUrl(mUserInfoEntity.getUserInfo().getAvatarUrl());
            //学号
            UserSPF.getInstance().setStudentNo(mUserInfoEntity.getUserInfo().getStudentId());
            //缴费账号标记
            UserSPF.getInstance().setPaymentUser(mUserInfoEntity.isOfflinePaymentUser());
            //登录时间戳
            UserSPF.getInstance().setUserLoginTime(String.valueOf(System.currentTimeMillis()));
            // For third-party logins the saved account is the server's user name, because no
            // account was typed.
            String account = mUserInfoEntity.getUserInfo().getUserName();
            UserSPF.getInstance().setUserAccount(account);

            //保存登录时间
            NetTimeUtil.getLoginTime();

            if (mUserInfoEntity.getTipAlterPasswdTag() == 1) {  //修改密码提醒
                startActivity(new Intent(this, PwdChangeActivity.class));
            } else {
                mPresenter.getUserInfo();
            }
        }
    }


    /**
     * Trimmed name and password are sent only when the permission check passes. Otherwise the tap
     * does nothing further.
     */
    public void login() {
        user = user_name.getText().toString().trim();
        pwd = user_pwd.getText().toString().trim();
        if (checkPermission()) {
            mPresenter.getLoginRequest(this, user, pwd);
        }
    }

    /**
     * 快捷登录
     */
    private void quickLoginLogic() {
        //去除空格
        mRapidAccount = Tools.formatPhoneNum(et_phone.getText().toString());
        code = et_code.getText().toString().trim();
        //校验手机号格式
        if (!com.cyrevo.commonlibrary.util.Tools.validatePhone(mRapidAccount)) {
            MToast.makeTextShort(this, "手机号格式错误").show();
            return;
        }
        if (checkPermission()) {
            mPresenter.quickLoginLogic(this, mRapidAccount, code);
        }

    }

    /**
     * 获取验证码
     */
    private void getCode() {
        //校验手机号格式
        String phone = Tools.formatPhoneNum(et_phone.getText().toString());
        if (!com.cyrevo.commonlibrary.util.Tools.validatePhone(phone)) {
            MToast.makeTextShort(this, "手机号格式错误").show();
            return;
        }
        mPresenter.getCode(this, phone);
    }

    /**
     * 检测手机号是否被锁定
     */
    private void checkPhoneLock() {
        // Validates the phone number with spaces removed, so nothing reaches the presenter unless
        // it passes validatePhone.
        String phone = Tools.formatPhoneNum(et_phone.getText().toString());
        if (!com.cyrevo.commonlibrary.util.Tools.validatePhone(phone)) {
            MToast.makeTextShort(this, "手机号格式错误").show();
            return;
        }
        mPresenter.checkPhoneLock(this, phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK, which needs it to finish a third-party
        // authorisation that returned through another activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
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

    /**
     * Another screen can post the string "isIgnore" to re-run the profile-completeness check. Any
     * other string posted on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshComment(String isIgnore) {
        if (isIgnore.equals("isIgnore")) {
            mPresenter.getCompleteInfo(Tools.getVersionName(this), "0");
        }

    }

    @Override
    public void onResetPwdCheckMobileSuccess(Object result) {

    }

    @Override
    public void onResetPwdSuccess(Object result) {

    }

    @Override
    public void onResetPwdGetRandomSuccess(Object result) {

    }

    @Override
    public void onSetPwdSuccess(Object result) {

    }

    @Override
    public void onUpdateSuccess(Object result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the countdown so it no longer updates tv_get_code after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Releases the share SDK's hold on this activity, which was set up in initListener.
        UMShareAPI.get(this).release();
    }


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
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Reports the key code to the monitoring agent. The base class still handles the key.
        NBSActionInstrumentation.onKeyDownAction(i, this.getClass().getName());
        return super.onKeyDown(i, keyEvent);
    }


}
