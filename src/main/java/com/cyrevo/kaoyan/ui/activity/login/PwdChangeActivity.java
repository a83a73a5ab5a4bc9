/*
 * Lets a logged-in user change their password by typing the old one and a new one. Text watchers
 * on both fields keep the clear icons, the length and character-type checkmarks and the submit
 * button's enabled state in step with the typing, and focus listeners swap each field's underline.
 * The submit button runs updatePwd, which checks the input locally and then passes both passwords
 * to the LoginPresenter. The presenter answers through onFailure, which shows an error dialog, or
 * through onUpdateSuccess, which on true offers a dialog that clears the stored login state and
 * reopens the login screen; the other ILoginView callbacks here are empty.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.StatusBarUtils;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.LoginPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILoginView;

public class PwdChangeActivity extends BaseActivity<LoginPresenter> implements ILoginView, View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Bound fields are not private because PwdChangeActivity_ViewBinding assigns them directly
     * through the target reference.
     */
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
    @BindView(R.id.user_old_pwd)
    EditText user_old_pwd;
    @BindView(R.id.iv_login_clear_password_old)
    ImageView iv_login_clear_password_old;
    @BindView(R.id.iv_login_display_password_old)
    CheckedTextView iv_login_display_password_old;
    @BindView(R.id.tv_login_title)
    TextView tv_login_title;

    @BindView(R.id.root_rl)
    RelativeLayout root_rl;
    /**
     * Error dialog built once in initView with no click listener; onFailure reuses it for every
     * error.
     */
    private OneBtnDialog mOneBtnDialog;
    /**
     * Success dialog, created lazily on the first true update result and reused after that.
     */
    private OneBtnDialog mOneBtnDialogTwo;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the status bar setup, so the
        // measured span covers the whole creation.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onLoginSuccess(UserInfoEntity data) {

    }

    @Override
    public void onOtherLoginSuccess(Object baseModel) {

    }

    @Override
    public void onQuickLoginSuccess(Object data) {
    }

    @Override
    public void onGetPhPCompleteInfoSuccess(Object baseModel) {

    }

    @Override
    public void onCheckMobileSuccess(Object baseModel) {

    }

    @Override
    public void onGetUserInfoSuccess(Object baseModel) {

    }

    @Override
    public void onSetPwdSuccess(Object baseModel) {

    }

    @Override
    public void onGetInfoSuccess(Object data) {

    }

    @Override
    public void onGetCodeSuccess(Object data) {

    }

    @Override
    public void onSaveUserInfoSuccess(Object baseModel) {
    }

    @Override
    public void onResetPwdCheckMobileSuccess(Object data) {

    }

    @Override
    protected int provideContentViewId() {
        // The layout must contain every id that PwdChangeActivity_ViewBinding looks up, or binding
        // fails.
        return R.layout.activity_pwd_change2;
    }

    @Override
    public void initView() {
        mOneBtnDialog = new OneBtnDialog(this, null);
        // Both fields start masked; the display toggles in onClick switch between this and the
        // visible-password variation.
        user_old_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        user_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void initListener() {
        tv_tiaoguo.setOnClickListener(this);
        // The new-password field gets EditChangedListener, which also drives the two tip
        // checkmarks; the old-password field uses the plainer inline watcher below.
        user_pwd.addTextChangedListener(new EditChangedListener());
        btn_login.setOnClickListener(this);
        iv_login_clear_password.setOnClickListener(this);
        iv_login_display_password.setOnClickListener(this);
        iv_login_clear_password_old.setOnClickListener(this);
        iv_login_display_password_old.setOnClickListener(this);
        root_rl.setOnClickListener(this);
        user_old_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text; setLoginBackground then
                // re-checks the button against both fields.
                if (s != null && s.length() != 0) {
                    iv_login_clear_password_old.setVisibility(View.VISIBLE);
                } else {
                    iv_login_clear_password_old.setVisibility(View.GONE);
                }
                setLoginBackground();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        user_old_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the clear icon follows the field's content; on losing it the
                // icon is always hidden, so only the focused field can show one.
                if (hasFocus) {
                    user_old_pwd.setBackgroundResource(R.drawable.et_underline_normal);
                    if (!user_old_pwd.getText().toString().isEmpty())
                        iv_login_clear_password_old.setVisibility(View.VISIBLE);
                    else
                        iv_login_clear_password_old.setVisibility(View.GONE);
                } else {
                    user_old_pwd.setBackgroundResource(R.drawable.et_underline_selected);
                    iv_login_clear_password_old.setVisibility(View.GONE);
                }
            }
        });
        // Same focus handling as the old-password field, applied to the new-password field and its
        // clear icon.
        user_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    user_pwd.setBackgroundResource(R.drawable.et_underline_normal);
                    if (!user_pwd.getText().toString().isEmpty())
                        iv_login_clear_password.setVisibility(View.VISIBLE);
                    else
                        iv_login_clear_password.setVisibility(View.GONE);
                } else {
                    user_pwd.setBackgroundResource(R.drawable.et_underline_selected);
                    iv_login_clear_password.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Enables the button only when the trimmed old password is non-empty and the raw new password
     * has at least 8 characters; for example, old "abc" with new "Abc1234" (7 characters) leaves
     * it disabled at alpha 0.4. Only the old-password watcher calls this; the new-password watcher
     * sets the button from the new length alone.
     */
    public void setLoginBackground() {
        if (user_old_pwd.getText().toString().trim().isEmpty() || user_pwd.getText().toString().length() < 8) {
            btn_login.setEnabled(false);
            btn_login.setAlpha(0.4f);
        } else {
            btn_login.setEnabled(true);
            btn_login.setAlpha(1.0f);
        }
    }
    @Override
    public void onResetPwdSuccess(Object data) {
    }

    @Override
    public void onBindPhoneSuccess(Object data) {
    }

    @Override
    public void onBindGetRandomSuccess(Object result) {
    }

    @Override
    public void onGetRandomSuccess(Object result) {
    }

    @Override
    public void onResetPwdGetRandomSuccess(Object result) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides keep the instrumentation hooks around the super call, begin before
     * and end after, so each span covers the framework work.
     */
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

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Dispatches by view id; the enter and exit hooks around the switch must stay paired, so
        // no case may return early.
        switch (view.getId()) {
            case R.id.tv_tiaoguo:
                finish();
                break;
            case R.id.btn_login:
                updatePwd();
                break;
            case R.id.iv_login_clear_password:
                // Emptying the text also fires EditChangedListener, which disables the button and
                // unchecks the length tip.
                user_pwd.setText("");
                iv_login_clear_password.setVisibility(View.GONE);
                break;
            case R.id.iv_login_clear_password_old:
                // Emptying the old password fires its inline watcher, whose setLoginBackground
                // call disables the button.
                user_old_pwd.setText("");
                iv_login_clear_password_old.setVisibility(View.GONE);
                break;
            case R.id.iv_login_display_password:
                // Checked means the text is currently shown; tapping flips between masked and
                // visible and updates the check to match.
                if (iv_login_display_password.isChecked()) {
                    user_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_login_display_password.setChecked(false);
                } else {
                    iv_login_display_password.setChecked(true);
                    user_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type changes.
                user_pwd.setSelection(user_pwd.getText().toString().length());
                break;
            case R.id.iv_login_display_password_old:
                if (iv_login_display_password_old.isChecked()) {
                    user_old_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_login_display_password_old.setChecked(false);
                } else {
                    iv_login_display_password_old.setChecked(true);
                    user_old_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                user_old_pwd.setSelection(user_old_pwd.getText().toString().length());
                break;
            // Tapping the empty background hides the soft keyboard.
            case R.id.root_rl:
                closeKeyboard();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The lookaheads require at least one lowercase letter, one uppercase letter and one digit,
     * and the body allows only ASCII letters and digits, at least 3 of them; the 8 to 16 length is
     * checked separately. "Abc12345" matches, "abc12345" fails for lack of an uppercase letter and
     * "Abc_1234" fails on the underscore.
     */
    public static final String PW_PATTERN = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{3,}$";

    /**
     * Checks run in order: old password empty, new password empty, new length outside 8 to 16,
     * pattern mismatch; the first failure shows a toast and returns without calling the presenter.
     * The new password is trimmed here but measured raw by the watchers, so "  Abc1234" (9 raw, 7
     * trimmed) enables the button yet fails the length check.
     */
    private void updatePwd() {
        closeKeyboard();
        String oldPwd = user_old_pwd.getText().toString().trim();
        String newPwd = user_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            MToast.makeTextShort(this, "请输入原密码").show();
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            MToast.makeTextShort(this, "请输入新密码").show();
            return;
        }
        if (newPwd.length() < 8 || newPwd.length() > 16) {
            MToast.makeTextShort(this, "请设置8-16位密码").show();
            return;
        }
        if (!newPwd.matches(PW_PATTERN)) {
            MToast.makeTextShort(this, "密码需包含大、小写字母和数字，长度要求勾选").show();
            return;
        }
        mPresenter.updatePwd(oldPwd, newPwd);
    }
    @Override
    public void onFailure(BaseModel data) {
        // Shows the error text carried by the failed result in the shared error dialog.
        mOneBtnDialog.show("温馨提示", data.getError(), "我知道了");
    }

    @Override
    public void onUpdateSuccess(Object o) {
        // The result is cast to boolean; false does nothing.
        if ((boolean) o) {
            if (mOneBtnDialogTwo == null) {
                mOneBtnDialogTwo = new OneBtnDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        MToast.makeTextShort(mCurrentActivity, "修改密码成功").show();
                        UserSPF.getInstance().setLogin(false);
                        UserSPF.getInstance().setLoginTime("");
                        exitApp();
                        startActivity(new Intent(mCurrentActivity, MainActivity.class));
                        startActivity(new Intent(mCurrentActivity, LoginActivity.class));
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            mOneBtnDialogTwo.show("温馨提示", "密码修改成功", "立即登录");
        }
    }

    /**
     * Watcher for the new-password field that updates its clear icon, the submit button and the
     * length and type tips on every change.
     */
    private class EditChangedListener implements TextWatcher {
        /**
         * Upper bound of the range that ticks the length tip.
         */
        private final int charMaxNum = 16;

        private CharSequence temp;

        private int editStart;

        private int editEnd;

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
            // At 8 characters or more the button is enabled but the length tip is ticked only up
            // to charMaxNum; 17 characters gives an enabled button with the tip unticked.
            int number = s.toString().length();
            if (number < 8) {
                btn_login.setAlpha(0.4f);
                btn_login.setEnabled(false);
                ct_pwd_length_tip.setChecked(false);
            } else {
                btn_login.setAlpha(1.0f);
                btn_login.setEnabled(true);
                if (number <= charMaxNum)
                    ct_pwd_length_tip.setChecked(true);
                else
                    ct_pwd_length_tip.setChecked(false);
            }

            // The type tip follows PW_PATTERN alone, independent of length, so "Ab1" ticks it
            // while the length tip stays unticked.
            if (s.toString().matches(PW_PATTERN))
                ct_pwd_type_tip.setChecked(true);
            else
                ct_pwd_type_tip.setChecked(false);
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = user_pwd.getSelectionStart();
            editEnd = user_pwd.getSelectionEnd();

        }
    }
    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; otherwise it does nothing.
     */
    private void closeKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
