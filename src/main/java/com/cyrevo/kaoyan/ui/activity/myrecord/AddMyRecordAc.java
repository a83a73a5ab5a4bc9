/*
 * Screen where the user writes a new record. Typed text is counted against a 500-character limit,
 * and a submit click rejects empty text or text with emoji before passing it to the presenter's
 * addRecord. When the presenter reports success through the IRecordView callback, a
 * RecordUpdateEntity is posted on the default EventBus and the screen closes. Both the toolbar
 * back arrow and the hardware back key open a confirm dialog instead of leaving directly. Keyboard
 * show and hide events, reported by the input layout's size-changed callback, shrink or restore
 * the edit box and the button margin, and the lifecycle methods are bracketed by NBS
 * instrumentation calls.
 */
package com.cyrevo.kaoyan.ui.activity.myrecord;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.cyrevo.commonlibrary.util.Tools;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.login.AndroidBug5497Workaround;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.RecordUpdateEntity;
import com.cyrevo.network_mvp.childmvp.presenter.RecordPresenter;
import com.cyrevo.network_mvp.childmvp.view.IRecordView;
import com.galverel.dialog.TwoBtnDialog;
import com.galverel.view.InputMethodLinearLayout;

import org.greenrobot.eventbus.EventBus;

public class AddMyRecordAc extends BaseActivity<RecordPresenter> implements IRecordView,InputMethodLinearLayout.OnSizeChangedListenner,View.OnClickListener{

    /**
     * Public trace handle for the NBS instrumentation; nothing in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.custom_tool_bar)
    CustomToolBar custom_tool_bar;

    @BindView(R.id.input_layout)
    InputMethodLinearLayout mInputMethodLinearLayout;

    @BindView(R.id.et_record)
    EditText mEditText;

    @BindView(R.id.tv_submit)
    TextView mSubmitBtn;

    @BindView(R.id.state_view)
    StateView stateView;

    @BindView(R.id.tv_limit)
    TextView tv_limit;

    /**
     * Looked up in initView; hideEditTextSoftInput depends on it, so it must not run before
     * initView.
     */
    private InputMethodManager imm;

    /**
     * Replaced by a new dialog on each showExitRecordDialog call; the dismissing listener acts on
     * whatever instance this field holds at click time.
     */
    private TwoBtnDialog mExitRecordDialog;


    @Override
    protected RecordPresenter createPresenter() {
        // The presenter gets this activity as its IRecordView, so results come back through
        // onAddRecordSuccess and the other callbacks below.
        return new RecordPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_addmyrecord;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class setup falls inside the traced
        // span, and the end marker follows it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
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
        AndroidBug5497Workaround.assistActivity(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initInputLayout();
        mEditText.addTextChangedListener(new EditChangedListener());
        custom_tool_bar.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                showExitRecordDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Exposes the bound StateView to the base class through its inherited field.
        mStateViewInView = stateView;
    }

    /**
     * Masks the window flags with FLAG_FULLSCREEN; for example, flags that hold that bit among
     * others still compare equal to the flag and give true, while any flags without it mask to 0
     * and give false.
     */
    public boolean isFullScreen(Activity activity){
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The activity itself handles the click; onClick filters by the tv_submit id.
        mSubmitBtn.setOnClickListener(this);
    }

    private void initInputLayout(){
        mInputMethodLinearLayout.setOnSizeChangedListenner(this);
    }

    private void hideEditTextSoftInput(EditText editText) {
        // Flag 0 adds no extra hide conditions; the window token ties the request to the edit
        // box's window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Checks run in order: empty text first, then emoji, so only text that passes both is
        // submitted.
        if (view.getId() == R.id.tv_submit) {
            if(TextUtils.isEmpty(mEditText.getText().toString())){
                MToast.makeTextShort(this,"您还没有输入内容！").show();
            } else if(Tools.isEmoji(mEditText.getText().toString())){
                MToast.makeTextShort(this,"写记录的时候不能用表情符号哦").show();
            } else {
                submit();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void submit(){
        // Sends the raw text without trimming; the result arrives later through
        // onAddRecordSuccess.
        mPresenter.addRecord(mEditText.getText().toString());
    }

    @Override
    public void onAddRecordSuccess(Object result) {
        // Posts true so subscribers on the default bus learn a record was added before this screen
        // finishes.
        EventBus.getDefault().post(new RecordUpdateEntity(true));
        finish();
    }

    /**
     * Required by IRecordView; this screen takes no action on it.
     */
    @Override
    public void onGetTodayRecordSuccess(Object result) {

    }

    @Override
    public void onGetRecordListSuccess(Object result) {

    }

    @Override
    public void onSizeChange(boolean isKeyboardShown, int w, int h) {
        // The casts assume the edit box sits in a RelativeLayout and the button in a LinearLayout;
        // any other parent in the layout would throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEditText.getLayoutParams();
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mSubmitBtn.getLayoutParams();
        // With the keyboard up, the box shrinks to 150 dp, the button margin to 30 dp, and
        // negative top padding shifts the layout up 10 px; with it down, 250 dp, 50 dp and zero
        // padding are restored.
        if(isKeyboardShown){
            mInputMethodLinearLayout.setPadding(0, -10, 0, 0);
            layoutParams.height = com.galverel.utils.Tools.DPtoPX(150,this);
            layoutParams1.topMargin = com.galverel.utils.Tools.DPtoPX(30,this);
        }else{
            mInputMethodLinearLayout.setPadding(0, 0, 0, 0);
            layoutParams.height = com.galverel.utils.Tools.DPtoPX(250,this);
            layoutParams1.topMargin = com.galverel.utils.Tools.DPtoPX(50,this);
        }
        // Reassigning the params is what makes the views lay out again with the new sizes.
        mEditText.setLayoutParams(layoutParams);
        mSubmitBtn.setLayoutParams(layoutParams1);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Returning true consumes the back key so the default finish does not run and the dialog
        // decides; other keys go to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            showExitRecordDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitRecordDialog(){
        mExitRecordDialog = new TwoBtnDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Only dismisses, so the screen and typed text stay.
                mExitRecordDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The keyboard is hidden before finish so it does not linger after the screen
                // closes.
                hideEditTextSoftInput(mEditText);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Title comes from resources, followed by the message and two button labels; setBoldRight
        // is applied after show.
        mExitRecordDialog.show(getString(R.string.hint),
                "不想写了？",
                "不写了",
                "继续写");
        mExitRecordDialog.setBoldRight();
    }

    private class EditChangedListener implements TextWatcher {
        /**
         * Holds the sequence passed to beforeTextChanged; afterTextChanged compares its length
         * with charMaxNum.
         */
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        private final int charMaxNum = 500;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length over 500, e.g. "12/500" after twelve characters; it is not
            // capped, so it may read 501/500 until afterTextChanged trims and the resulting
            // setText runs this count again.
            tv_limit.setText(s.length()+"/500");
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mEditText.getSelectionStart();
            editEnd = mEditText.getSelectionEnd();

            // Over the limit, the span from one character before the selection start through the
            // selection end is deleted, the text is set back, and the cursor is placed at the
            // start position read before the deletion.
            if (temp.length() > charMaxNum) {
                showToastShort(getString(R.string.toast_limit_record));
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                mEditText.setText(s);
                mEditText.setSelection(tempSelection);
            }
        }
    }
}
