/*
 * Lets a user who signed in through a third-party login bind a phone number with an SMS code, or
 * skip binding. initData reads the login type and a JSON string of third-party parameters from the
 * intent. Text watchers group the phone digits 3-4-4 and decide whether the get-code and bind
 * buttons are enabled and how opaque they are. Clicks go to validation helpers that call
 * LoginPresenter. Results come back through the ILoginView callbacks, which write session and
 * profile fields to UserSPF and pick the next screen: password change, phone binding, profile
 * completion, or the activity given by MyApp.getBackAc.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.cyrevo.commonlibrary.util.UIUtils;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.ActivityStack;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.LJPLog;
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
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 第三方登录后的绑定手机号页面
 */
public class ContinueBingPhoneAc extends BaseActivity<LoginPresenter> implements ILoginView, View.OnClickListener {

	public NBSTraceUnit _nbs_trace;

	@BindView(R.id.root_rl)
	RelativeLayout root_rl;
	@BindView(R.id.iv_back)
	ImageView iv_back;
	@BindView(R.id.tv_login_title)
	TextView tv_login_title;
	@BindView(R.id.iv_login_clear_phone)
	ImageView iv_login_clear_phone;
	@BindView(R.id.et_phone)
	EditText et_phone;
	@BindView(R.id.iv_login_clear_code)
	ImageView iv_login_clear_code;
	@BindView(R.id.et_code)
	EditText et_code;
	@BindView(R.id.tv_get_code)
	TextView tv_get_code;
	
	@BindView(R.id.tv_binding_account)
	TextView tv_binding_account;
	
	@BindView(R.id.btn_login)
	TextView btn_login;
	@BindView(R.id.tv_select_agreement)
	TextView tv_select_agreement;
	@BindView(R.id.tv_check_agreement)
	TextView tv_check_agreement;
	@BindView(R.id.tv_privacy_agreement)
	TextView tv_privacy_agreement;
	@BindView(R.id.cb_agreement)
	CheckBox cb_agreement;
	@BindView(R.id.ll_login_agreement)
	LinearLayout ll_login_agreement;
	
	/**
	 * Countdown bound to tv_get_code. It is null until the first code is sent and is replaced on
	 * each send. The phone watcher checks it, so editing the number cannot re-enable the get-code
	 * button while it is running.
	 */
	private MyCountDownTimer mLjpCountDownTimer;
	/**
	 * Phone number as returned by Tools.formatPhoneNum. Each of the three validation helpers
	 * rewrites it before using it.
	 */
	private String phone;
	/**
	 * A single dialog, created by whichever helper needs it first and reused for every later
	 * prompt.
	 */
	private OneBtnDialog mOneBtnDialog;
	private Animation mShakeAnimation;
	
	private Animation mAnimation;
	private PopupWindow popupWindow;
	
	/**
	 * Login type from the "LoginType" extra, 0 when absent. It is passed unchanged to the bind
	 * request and to the skip-binding screen.
	 */
	private int mLoginType;
	/**
	 * The OtherData JSON parsed by Gson into a Map. It stays null when the extra is missing or
	 * empty, and it is sent with the bind request.
	 */
	private Map<String,String> mData;
	private String mOtherData;//第三方登录传来的部分参数
	
	@Override
	protected LoginPresenter createPresenter() {
		return new LoginPresenter(this, this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate so that everything the superclass does falls inside
		// the trace. activityCreateEndIns closes the trace after the status bar is styled.
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		Eyes.setStatusBarLightMode(this, Color.WHITE);
		NBSAppInstrumentation.activityCreateEndIns();
	}
	
	@Override
	public void initView() {
		super.initView();
		UIUtils.setTextPaint(tv_login_title, 1F);
		UIUtils.setTextPaint(tv_check_agreement, 1F);
		UIUtils.setTextPaint(tv_privacy_agreement, 1F);
		UIUtils.setTextPaint(btn_login, 1F);
		UIUtils.setTextPaint(et_phone, 1F);
		UIUtils.setTextPaint(et_code, 1F);
		
		// Loaded once and reused by every validation failure to shake the field at fault.
		mShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
	}
	
	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();
		mLoginType = intent.getIntExtra("LoginType",0);
		mOtherData = intent.getStringExtra("OtherData");
		// A null or empty extra skips parsing and leaves mData null.
		if (mOtherData!=null && !mOtherData.equals("")) {
			Gson gson = new Gson();
			mData = (Map) NBSGsonInstrumentation.fromJson(gson, mOtherData, Map.class);
		}
	}
	
	@Override
	public void initListener() {
		super.initListener();
		iv_back.setOnClickListener(this);
		tv_binding_account.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		tv_get_code.setOnClickListener(this);
		root_rl.setOnClickListener(this);
		iv_login_clear_phone.setOnClickListener(this);
		tv_check_agreement.setOnClickListener(this);
		tv_select_agreement.setOnClickListener(this);
		tv_privacy_agreement.setOnClickListener(this);
		iv_login_clear_code.setOnClickListener(this);
		
		et_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s != null && s.length() != 0) {
					iv_login_clear_phone.setVisibility(View.VISIBLE);
				} else {
					iv_login_clear_phone.setVisibility(View.GONE);
				}
				// The length includes the inserted spaces. A full number such as "138 1234 5678"
				// has 13 characters, so 13 stands for 11 digits.
				int length = s.toString().length();
				// 获取验证码的显隐
				if (mLjpCountDownTimer != null && mLjpCountDownTimer.getTimerStatus()) {
					tv_get_code.setEnabled(false);
					tv_get_code.setSelected(false);
				} else {
					if (length >= 13) {// 判断手机号,去掉空格剩余的数字,判断手机号是否符合
						tv_get_code.setEnabled(true);
						tv_get_code.setSelected(true);
					} else {
						tv_get_code.setEnabled(false);
						tv_get_code.setSelected(false);
					}
				}
				// 判断按钮的状态
				// 判断按钮的颜色   手机号验证码复选框透明度的改变
				if (length >= 13 && et_code.getText().toString().length() == 6 && cb_agreement.isChecked()) {
					btn_login.setAlpha(1f);
				} else {
					btn_login.setAlpha(0.4f);
				}
				if (length >= 13 && et_code.getText().toString().length() == 6) {
					btn_login.setEnabled(true);
				} else {
					btn_login.setEnabled(false);
				}
				
				int length1 = s.toString().length();
				// 输入时在第3、7位数字后插入空格，删除时去掉空格
				if (length1 == 4) {
					if (count == 0) {
						et_phone.setText(s.subSequence(0, 3));
					}
					if (count == 1) {
						String s3 = s.subSequence(0, 3).toString();
						String s4 = s.subSequence(3, length1).toString();
						et_phone.setText(s3 + " " + s4);
					}
				}
				if (length1 == 9) {
					if (count == 0) {
						et_phone.setText(s.subSequence(0, 8));
					}
					if (count == 1) {
						String s3 = s.subSequence(0, 8).toString();
						String s4 = s.subSequence(8, length1).toString();
						et_phone.setText(s3 + " " + s4);
					}
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				//将光标置于最后
				et_phone.setSelection(et_phone.getText().toString().length());
			}
		});

		et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus){
				// Gaining focus swaps the underline drawable and shows the clear icon only if the
				// field has text. Losing focus always hides the icon, so only the focused field
				// offers clearing.
				if (hasFocus) {
					et_phone.setBackgroundResource( R.drawable.et_underline_normal);
					if (!et_phone.getText().toString().isEmpty())
					{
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
		
		et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus){
				// Same focus rule as the phone field, applied to the code field and its clear
				// icon.
				if (hasFocus) {
					et_code.setBackgroundResource( R.drawable.et_underline_normal);
					if (!et_code.getText().toString().isEmpty())
					{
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
				if (s != null && s.length() != 0) {
					iv_login_clear_code.setVisibility(View.VISIBLE);
				} else {
					iv_login_clear_code.setVisibility(View.GONE);
				}
				int length = s.toString().length();
				// Here the phone is measured after Tools.formatPhoneNum, so a length of 11 matches
				// the 13-character spaced form checked in the phone watcher.
				if (length == 6 && Tools.formatPhoneNum(et_phone.getText().toString()).length() == 11 && cb_agreement.isChecked()) {
					btn_login.setAlpha(1f);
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
		//用户协议的监听
		cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Ticking or unticking changes only the opacity. The enabled state is left to the
				// text watchers, because clicks with the box unticked are handled in onClick.
				setLoginBackground(isChecked);
			}
		});
		
		// Sets the title's top margin to 10dp while the keyboard is shown and back to 40dp when it
		// hides.
		SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_login_title.getLayoutParams();
				layoutParams.topMargin = UIUtil.dip2px(ContinueBingPhoneAc.this, 10);
				tv_login_title.setLayoutParams(layoutParams);
			}
			
			@Override
			public void keyBoardHide(int height) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_login_title.getLayoutParams();
				layoutParams.topMargin = UIUtil.dip2px(ContinueBingPhoneAc.this, 40);
				tv_login_title.setLayoutParams(layoutParams);
			}
		});
	}
	
	
	// 关闭软键盘
	private void closeKeyboard(){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when the input method is active and a focused view with a window
		// token exists. Without these checks a null focus or token would reach
		// hideSoftInputFromWindow.
		if(imm.isActive() && getCurrentFocus()!=null){
			if (getCurrentFocus().getWindowToken()!=null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); }
		} }
	
	/**
	 * Same rule as the watchers' opacity branch: full opacity only when the box is ticked, the
	 * code has 6 characters and the formatted phone has 11. Unticking always dims the button.
	 */
	public void setLoginBackground(boolean isChecked) {
		if (isChecked) {
			if (et_code.getText().toString().length() == 6 && Tools.formatPhoneNum(et_phone.getText().toString()).length() == 11) {
				btn_login.setAlpha(1f);
			} else {
				btn_login.setAlpha(0.4f);
			}
		} else {
			btn_login.setAlpha(0.4f);
		}
	}
	
	@Override
	protected int provideContentViewId() {
		return R.layout.layout_weixin_binding_phone;
	}
	
	@Override
	protected View injectTarget() {
		return null;
	}
	
	@Override
	public void onLoginSuccess(UserInfoEntity entity) {
	}
	
	@Override
	public void onGetCodeSuccess(Object o) {
		MToast.makeTextShort(this, "短信验证码已发送").show();
		// 60000 ms in total with 1000 ms ticks gives a 60-second wait before another code can be
		// requested. Each successful send creates a fresh timer.
		mLjpCountDownTimer = new MyCountDownTimer(tv_get_code,60000,1000);
		mLjpCountDownTimer.start();
	}
	
	@Override
	public void onCheckMobileSuccess
		(Object o) {
		// False leads to getRandomCode, which actually sends the SMS code. True shows the dialog,
		// and no code is requested.
		Boolean isExite = (Boolean) o;
		// true 表示已经存在   false 表示不存在
		if (!isExite) {
			closeKeyboard();
			getRandomCode();
		} else {
			closeKeyboard();
			if (mOneBtnDialog == null) {
				mOneBtnDialog = new OneBtnDialog(this, null);
			}
			mOneBtnDialog.show("","该手机号已绑定其他账号，请咨询客服","我知道了");
		}
	}
	@Override
	public void onGetRandomSuccess(Object o) {
	
	}
	@Override
	public void onOtherLoginSuccess(Object o) {
	}
	
	@Override
	public void onBindGetRandomSuccess(Object o) {
	
	}
	@Override
	public void onBindPhoneSuccess(Object o) {
	}
	
	/**
	 * 获取个人信息
	 * @param o
	 */
	@Override
	public void onGetInfoSuccess(Object o) {
		Gson gson = new Gson();
		// The result arrives as Object, so it is serialized back to JSON and parsed as UserInfo to
		// reach typed getters.
		String data = NBSGsonInstrumentation.toJson(gson, o);
		Type type = new TypeToken<UserInfo>() {
		}.getType();
		UserInfo mUserInfo = (UserInfo) NBSGsonInstrumentation.fromJson(gson, data, type);
		LJPLog.e("用户信息："+o.toString());
		UserSPF.getInstance().setAvatarUrl(mUserInfo.getAvatarUrl());
		UserSPF.getInstance().setUserSex(mUserInfo.getSex());
		UserSPF.getInstance().setStudentNo(mUserInfo.getStudentId());
		String mobile = mUserInfo.getMobile();
		// An empty mobile marks the session as not logged in and opens the phone-binding screen.
		// Otherwise the presenter is asked for profile completeness and the mobile is stored.
		if (TextUtils.isEmpty(mobile)) {
			UserSPF.getInstance().setLogin(false);
			startActivity(new Intent(this, BindPhoneActivity.class));
		} else {
			mPresenter.getCompleteInfo(Tools.getVersionName(this), "0");
			UserSPF.getInstance().setUserMobile(mobile);
		}
	}

	@Override
	public void onUpdateSuccess(Object o) {
	
	}
	
	@Override
	public void onGetPhPCompleteInfoSuccess(Object o) {
		CompleteInfoEntity completeInfoEntity = (CompleteInfoEntity) o;
		// Only an isComplete of 1 counts as complete. In that case the exam time, target school
		// and major are cached, login is set true and the activity stack goes back to
		// MyApp.getBackAc. Any other value leaves login false and opens PerfectDataActivity.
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
	public void onQuickLoginSuccess(Object o) {
		Gson gson = new Gson();
		// Same JSON round trip as onGetInfoSuccess, here into UserInfoEntity, before the session
		// fields are written: name, id, token, avatar, student number and payment flag.
		String data = NBSGsonInstrumentation.toJson(gson, o);
		Type type = new TypeToken<UserInfoEntity>() {
		}.getType();
		UserInfoEntity userInfoEntity = (UserInfoEntity) NBSGsonInstrumentation.fromJson(gson, data, type);
		UserSPF.getInstance().setUserName(userInfoEntity.getUserName());
		UserSPF.getInstance().setUserId(userInfoEntity.getUserId());
		UserSPF.getInstance().setAccessToken(userInfoEntity.getAccessToken());
		UserSPF.getInstance().setAvatarUrl(userInfoEntity.getAvatarUrl());
		UserSPF.getInstance().setStudentNo(userInfoEntity.getStudentId());
		UserSPF.getInstance().setPaymentUser(userInfoEntity.isOfflinePaymentUser());  //是不是付费标志
		// The login time is the device clock in milliseconds, stored as a string, before
		// NetTimeUtil.getLoginTime runs.
		UserSPF.getInstance().setUserLoginTime(String.valueOf(System.currentTimeMillis()));
		UserSPF.getInstance().setUserAccount(userInfoEntity.getUserName());
		NetTimeUtil.getLoginTime();
		int tipAlterPasswdTag = userInfoEntity.getTipAlterPasswdTag();
		// A tag of 1 sends the user to change the password first and skips fetching the profile.
		// Any other value asks the presenter for the user info.
		if (tipAlterPasswdTag == 1) {
			startActivity(new Intent(this, PwdChangeActivity.class));
		} else {
			mPresenter.getUserInfo();
		}
	}
	
	@Override
	public void onSaveUserInfoSuccess(Object o) {
	
	}
	@Override
	public void onSetPwdSuccess(Object o) {
	
	}
	@Override
	public void onResetPwdCheckMobileSuccess(Object o) {
	
	}
	@Override
	public void onResetPwdGetRandomSuccess(Object o) {
	
	}
	@Override
	public void onResetPwdSuccess(Object o) {
	
	}
	@Override
	public void onGetUserInfoSuccess(Object o) {
	
	}
	@Override
	public void onClick(View v) {
		// The instrumentation enter call comes before the switch and the exit call after it. Every
		// case ends in break, so every branch reaches the exit call.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.iv_back://回退键
				// Back returns through the activity stack to LoginActivity.
				ActivityStack.getInstance().backActivity(LoginActivity.class);
				break;
			
			case R.id.iv_login_clear_phone://清空手机号
				et_phone.setText("");
				break;
			case R.id.tv_check_agreement://查看用户协议
				Intent intent=new Intent(this, UserAgreementActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_select_agreement://选择协议的按钮
				// The label toggles the checkbox, which fires its listener and updates the
				// button's opacity.
				cb_agreement.setChecked(!cb_agreement.isChecked());
				break;
			case R.id.tv_privacy_agreement ://隐私保护
				Intent  intent2=new Intent(this,PushWebView.class);
				intent2.putExtra("url","https://www.kaoyan-app.example/registrationProtocol/protocol_app/508.shtml");
				intent2.putExtra("title","示例考研APP隐私保护政策");
				startActivity(intent2);
				break;
			case R.id.iv_login_clear_code:
				et_code.setText("");
				iv_login_clear_code.setVisibility(View.GONE);
				break;
			case R.id.tv_get_code://获取验证码
				// getCheckPhone validates the number locally and then asks the presenter whether
				// it already exists. The SMS code itself is requested from onCheckMobileSuccess,
				// through getRandomCode.
				closeKeyboard();
				getCheckPhone();
				break;
			case R.id.btn_login://绑定
				closeKeyboard();
				// The agreement is checked here rather than in the button's enabled state, so an
				// unticked box shows the prompt popup instead of submitting.
				if (cb_agreement.isChecked()){
					checkMobileCode();
				}else{
					initPoppupWindow();
				}
				break;
			case R.id.tv_binding_account://暂不绑定手机号
				// Skipping binding forwards the original OtherData string and the login type
				// unchanged to ContinueBingWenduAc.
				Intent  intent1=new Intent(this, ContinueBingWenduAc.class);
				intent1.putExtra("OtherData",mOtherData);
				intent1.putExtra("LoginType",mLoginType);
				startActivity(intent1);
				break;
				
			case R.id.root_rl://关闭键盘
				closeKeyboard();
				break;
			default:
				break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}
	
	/**
	 * Checks in order: a non-empty formatted phone, validatePhone, then a non-empty code. It stops
	 * at the first failure with a shake and a dialog. Only when all pass does it send the trimmed
	 * phone and code, the login type and mData to continueBindPhone.
	 */
	private void checkMobileCode() {
		phone = Tools.formatPhoneNum(et_phone.getText().toString());
		if (TextUtils.isEmpty(phone)) {
			et_phone.startAnimation(mShakeAnimation);
			if (mOneBtnDialog == null) {
				mOneBtnDialog = new OneBtnDialog(this, null);
			}
			mOneBtnDialog.show("温馨提示","请输入手机号获取验证码","确定");
			return;
		}
		boolean b;
		b = com.cyrevo.commonlibrary.util.Tools.validatePhone(phone);
		if (!b) {
			et_phone.startAnimation(mShakeAnimation);
			if (mOneBtnDialog == null) {
				mOneBtnDialog = new OneBtnDialog(this, null);
			}
			mOneBtnDialog.show("温馨提示","请输入正确的11位手机号码","确定");
			return;
		}
		if (TextUtils.isEmpty(et_code.getText().toString())) {
			et_code.startAnimation(mShakeAnimation);
			if (mOneBtnDialog == null) {
				mOneBtnDialog = new OneBtnDialog(this, null);
			}
			mOneBtnDialog.show("温馨提示","请输入短信验证码","确定");
			return;
		}
		
		mPresenter.continueBindPhone(this,phone.trim(),et_code.getText().toString().trim(),mLoginType,mData);
	}
	
	/**
	 * 请求网络，检测当前的手机号是否已经存在
	 */
	private void getCheckPhone() {
		// Failures here show short toasts, while the other two helpers use the dialog.
		phone = Tools.formatPhoneNum(et_phone.getText().toString());
		if (TextUtils.isEmpty(phone)) {
			et_phone.startAnimation(mShakeAnimation);
			MToast.makeTextShort(this,  "请输入手机号码").show();
			return;
		}
		if (!com.cyrevo.commonlibrary.util.Tools.validatePhone(phone)) {
			et_phone.startAnimation(mShakeAnimation);
			MToast.makeTextShort(this, "手机号格式错误" ).show();
			return;
		}
		mPresenter.getResetPwdCheckPhone(phone);
	}
	private void getRandomCode() {
		// Re-reads and re-validates the field instead of reusing phone, so the code goes to the
		// number typed at the moment the check result arrives.
		phone = Tools.formatPhoneNum(et_phone.getText().toString());
		if (TextUtils.isEmpty(phone)) {
			if (mOneBtnDialog == null) {
				mOneBtnDialog = new OneBtnDialog(this, null);
			}
			mOneBtnDialog.show("温馨提示","请输入手机号码","确定");
			et_phone.startAnimation(mShakeAnimation);
			return;
		}
		if (!com.cyrevo.commonlibrary.util.Tools.validatePhone(phone)) {
			et_phone.startAnimation(mShakeAnimation);
			if (mOneBtnDialog == null) {
				mOneBtnDialog = new OneBtnDialog(this, null);
			}
			mOneBtnDialog.show("温馨提示","请输入正确的11位手机号码","确定");
			return;
		}
		mPresenter.getCode(this, phone);
		
	}
	
	
	/**
	 * 提示勾选协议的弹窗
	 */
	private void initPoppupWindow() {
		View inflate = getLayoutInflater().inflate(R.layout.pop_check_agreement, null);
		
		// The popup is anchored to the checkbox with Gravity.CENTER and offsets -25 and -180
		// passed to PopupWindowUtil.setPopCommonTop. Touches outside it are not set to dismiss it.
		popupWindow =PopupWindowUtil.setPopCommonTop(this, inflate,cb_agreement, Gravity.CENTER,-25,-180);
		//点击外部是否可消失
		popupWindow.setOutsideTouchable(false);
		//实现弹窗抖动
		startShakeByViewAnim();
	}
	/**
	 * 协议区域的抖动动画
	 */
	private void startShakeByViewAnim() {

		// The rotate-shake animation is reloaded on every prompt and played on the whole agreement
		// row, not on the checkbox alone.
		mAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_rotate);

		ll_login_agreement.startAnimation(mAnimation);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Records the key press for the instrumentation, then leaves the key to the superclass.
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onRestart() {
		// Each lifecycle override brackets the superclass call with the instrumentation's begin
		// and end calls. onStart and onStop report to the state monitor before calling super.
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
