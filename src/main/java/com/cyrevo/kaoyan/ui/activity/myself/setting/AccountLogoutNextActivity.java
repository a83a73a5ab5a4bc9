/*
 * Runs the second step of closing an account: the user picks one of four reasons, writes a reason
 * of up to 100 characters when the fourth is picked, confirms in a two-button dialog, and the
 * presenter sends the request. The radio group listener stores the choice in applyreasontype,
 * onClick checks it and the text, submitDialog shows the confirmation, and the dialog's confirm
 * button calls the presenter. The presenter answers through onRequestSubmitResaonSuccess, which on
 * success clears the stored login and restarts at MainActivity. Views must be bound before
 * initListener runs, and initView must set imm before any submit click.
 */
package com.cyrevo.kaoyan.ui.activity.myself.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.SoftInputUtil;
import com.cyrevo.network_mvp.childmvp.model.BaseCenterBean;
import com.cyrevo.network_mvp.childmvp.presenter.SettingPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISettingView;

import java.lang.reflect.Type;

public class AccountLogoutNextActivity extends BaseActivity<SettingPresenter> implements ISettingView, View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.rb_3)
    RadioButton rb_3;
    @BindView(R.id.rb_4)
    RadioButton rb_4;
    @BindView(R.id.rl_resaon)
    RelativeLayout rl_resaon;
    @BindView(R.id.et_resaon)
    EditText et_resaon;
    @BindView(R.id.tv_limit)
    TextView tv_limit;

    private TwoBtnDialog mSubmitDialog;
    private InputMethodManager imm;
    /**
     * Chosen reason, 1 to 4 for rb_1 to rb_4; it keeps its default 0 until a button is checked,
     * and onClick refuses to submit while it is 0.
     */
    private int applyreasontype;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_account_logout_next;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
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
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void initView() {
        super.initView();
        // hideEditTextSoftInput dereferences imm, so this must run before any submit click.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initListener() {
        super.initListener();
        tv_submit.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        // The watcher updates the character counter, toggles the submit button's selected look and
        // cuts input past 100 characters.
        et_resaon.addTextChangedListener(new EditChangedListener());

        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rb_1:
                        rl_resaon.setVisibility(View.GONE);
                        // setEdittextEnable clears the text, which fires the watcher and can
                        // deselect the submit button when the text ends up empty; setSubmitEnable
                        // runs after it so the button ends selected.
                        setEdittextEnable(false);
                        setSubmitEnable(true);
                        applyreasontype = 1;
                        break;
                    case R.id.rb_2:
                        rl_resaon.setVisibility(View.GONE);
                        setEdittextEnable(false);
                        setSubmitEnable(true);
                        applyreasontype = 2;
                        break;
                    case R.id.rb_3:
                        rl_resaon.setVisibility(View.GONE);
                        setEdittextEnable(false);
                        setSubmitEnable(true);
                        applyreasontype = 3;
                        break;
                    case R.id.rb_4:
                        // Only the fourth reason shows and enables the text box; the other three
                        // hide it and discard whatever was typed.
                        rl_resaon.setVisibility(View.VISIBLE);
                        setEdittextEnable(true);
                        setSubmitEnable(true);
                        applyreasontype = 4;
                        break;
                }
            }
        });

        SoftInputUtil.newInstance();
        SoftInputUtil.setOnSoftKeyBoardChangeListener(this, new SoftInputUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

                // When the keyboard opens, scroll down to the bottom edge of the scroll view's
                // first child; when it closes, scroll back to the top.
                scroll_view.smoothScrollTo(0, scroll_view.getChildAt(0).getBottom());
            }

            @Override
            public void keyBoardHide(int height) {
                scroll_view.smoothScrollTo(0, 0);
            }
        });
    }

    private void setSubmitEnable(boolean b) {
        // Only the selected state changes; onClick never reads it, so submission still depends on
        // applyreasontype and the text.
        tv_submit.setSelected(b);
    }

    private void setEdittextEnable(boolean b) {
        et_resaon.setEnabled(b);
        et_resaon.setText("");
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Read and trimmed before the switch, so text made only of spaces counts as empty for the
        // fourth reason.
        String resaon = et_resaon.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_submit:
                hideEditTextSoftInput(et_resaon);

                if (applyreasontype == 0) {
                    MToast.makeTextShort(mCurrentActivity,"请选择注销原因").show();
                    // Every early return calls onClickEventExit to pair the onClickEventEnter
                    // above.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // Reasons 1 to 3 need no text; reason 4 needs non-blank text, so "   " trims to
                // empty and is refused.
                if (applyreasontype == 4) {
                    if (TextUtils.isEmpty(resaon)) {
                        MToast.makeTextShort(AccountLogoutNextActivity.this,"请填写注销原因！").show();
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                }

                submitDialog();

                break;

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void submitDialog() {
        // The dialog is built once and reused; its confirm listener reads applyreasontype and the
        // text box when clicked, so a reason changed after the first dialog is still the one sent.
        if (mSubmitDialog == null) {
            mSubmitDialog = new TwoBtnDialog(AccountLogoutNextActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Sends student number, mobile, two empty strings, the reason type and the
                    // untrimmed reason text; for reasons 1 to 3 the text is empty because
                    // setEdittextEnable cleared it.
                    mPresenter.requestSubmitResaon(UserSPF.getInstance().getStudentNo(),
                            UserSPF.getInstance().getUserMobile(), "",
                            "", applyreasontype, et_resaon.getText().toString());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        mSubmitDialog.show("确认注销账号？", "确认注销账号后将不可恢复，请谨慎操作。", "取消", "确认");
    }

    @Override
    public void onCheckVersionSuccess(Object data) {

    }

    @Override
    public void onExitSuccess(Object data) {

    }

    /**
     * 隐藏EditText的软键盘
     */
    private void hideEditTextSoftInput(EditText editText) {
        // Flag 0 passes no hide flags; the window token ties the request to the reason box's
        // window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    @Override
    public void onRequestSubmitResaonSuccess(Object data) {

        Gson gson = new Gson();
        Type type = new TypeToken<BaseCenterBean<String>>() {
        }.getType();
        // data arrives as an untyped object, so it is serialized to JSON and parsed back as
        // BaseCenterBean<String> to read its codes.
        BaseCenterBean<String> bean = (BaseCenterBean<String>) NBSGsonInstrumentation.fromJson(gson,
                NBSGsonInstrumentation.toJson(gson, data), type);

        // Both checks must pass: code 200 with a resultcode other than 1 shows the server's
        // resultmsg instead.
        if (bean.getCode() == 200 && bean.getResultcode() == 1) {
            // Login state is cleared first, so it is already gone when MainActivity is started
            // below.
            UserSPF.getInstance().setLogin(false);
            UserSPF.getInstance().setLoginTime("");

            exitApp();
            startActivity(new Intent(this, MainActivity.class));
            MToast.makeTextShort(AccountLogoutNextActivity.this,"账号注销成功！\n 如有疑问请联系客服 \n400-000-0000").show();
        } else {
            // On failure the server's message is shown as is and the user stays on this screen.
            MToast.makeTextShort(AccountLogoutNextActivity.this, bean.getResultmsg()).show();
        }

    }

    private class EditChangedListener implements TextWatcher {
        /**
         * Limit on reason length; afterTextChanged trims back to it while tv_limit shows the count
         * against 100.
         */
        private final int charMaxNum = 100;
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length, so 37 characters gives "37/100"; the 100 here is written
            // out apart from charMaxNum.
            tv_limit.setText(s.length() + "/100");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cursor positions are read before any deletion, since the cut below is made relative
            // to them.
            editStart = et_resaon.getSelectionStart();
            editEnd = et_resaon.getSelectionEnd();
            if (temp.length() > 0) {
                tv_submit.setSelected(true);

            } else {
                tv_submit.setSelected(false);
            }

            // Over the limit, the character just before the cursor is removed: typing a 101st
            // character with the cursor at 101 deletes range 100 to 101, leaving 100.
            if (temp.length() > charMaxNum) {
                showToastShort(getString(R.string.toast_limit_num_100));
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                // Writing the text back fires this watcher again with the shortened text.
                et_resaon.setText(s);
                et_resaon.setSelection(tempSelection);
            }
        }
    }
}
