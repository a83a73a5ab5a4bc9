/*
 * Shows the records saved for today in a list and lets the user write and submit a new one. After
 * the base class runs initView and initData, the presenter fetches today's list for the date
 * stored in mTodayDate and calls back onGetTodayRecordSuccess, which feeds the adapter. Tapping
 * the add button opens the input area and sets mEditor. Submitting sends the text through the
 * presenter, and onAddRecordSuccess reloads the list and closes the input area again. While
 * mEditor is set, the back key and the toolbar's left button ask for confirmation before leaving
 * instead of finishing at once.
 */
package com.cyrevo.kaoyan.ui.activity.myrecord;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.kaoyan.widgets.pop.AddRecordPopupWindow;
import com.cyrevo.network_mvp.childmvp.model.MyRecordEntity;
import com.cyrevo.network_mvp.childmvp.model.RecordUpdateEntity;
import com.cyrevo.network_mvp.childmvp.presenter.RecordPresenter;
import com.cyrevo.network_mvp.childmvp.view.IRecordView;
import com.galverel.dialog.TwoBtnDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TodayRecordAc extends BaseActivity<RecordPresenter> implements IRecordView,View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.lv_record_list)
    ListView lv_record_list;
    @BindView(R.id.tv_add_record)
    TextView tv_add_record;
    @BindView(R.id.customtool_bar)
    CustomToolBar customtool_bar;
    @BindView(R.id.state_view_list)
    StateView stateView;
    @BindView(R.id.input_layout)
    LinearLayout input_layout;
    @BindView(R.id.et_record)
    EditText mEditText;
    @BindView(R.id.tv_submit)
    TextView mSubmitBtn;
    @BindView(R.id.tv_limit)
    TextView tv_limit;

    private TwoBtnDialog mExitRecordDialog;
    private InputMethodManager imm;
    private String mTodayDate;
    private Bundle mBundle;
    /**
     * True only while the input area is open; set by the add button and cleared in
     * onAddRecordSuccess.
     */
    private boolean mEditor=false;
    /**
     * Replaced on each successful fetch by a newly parsed list, which is then handed to the
     * adapter.
     */
    private List<MyRecordEntity.RrcordChildren.RecordChildrenInfo> myRecordtityList = new ArrayList<>();
    TodayAdapter mTodayAdapter;
    /**
     * Created on the first showPopupWindow call and reused after that.
     */
    private AddRecordPopupWindow popupWindow;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_todayrecord;
    }

    @Override
    protected RecordPresenter createPresenter() {
        return new RecordPresenter(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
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
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Hands this layout's StateView to the inherited mStateViewInView field, so the base class
        // works with the view that submit also uses for its loading state.
        mStateViewInView = stateView;

        mTodayAdapter = new TodayAdapter(this, R.layout.item_today_record_content);
        lv_record_list.setAdapter(mTodayAdapter);

        tv_add_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Clearing the text triggers the TextWatcher, so the counter resets to "0/500"
                // each time the input area opens.
                mEditText.setText("");
                input_layout.setVisibility(View.VISIBLE);
                tv_add_record.setVisibility(View.GONE);
                mEditor=true;
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        customtool_bar.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Same rule as onKeyDown: ask before leaving only when a record is being written.
                if (mEditor){
                    showExitRecordDialog();
                }else {
                    finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mSubmitBtn.setOnClickListener(this);
        mEditText.addTextChangedListener(new EditChangedListener());
    }

    @Override
    public void initData() {
        super.initData();
        // The date is kept in a field so that later reloads, after an add or a popup success, ask
        // for the same day that was first loaded.
        mTodayDate = Tools.getTodayDate();
        mPresenter.getTodayMyRecordList(mTodayDate);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    private void showExitRecordDialog() {
        // The first listener only closes the dialog, so the user keeps writing. The second hides
        // the keyboard before finishing so it does not stay up over the screen being returned to.
        mExitRecordDialog = new TwoBtnDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mExitRecordDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                hideEditTextSoftInput(mEditText);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mExitRecordDialog.show(getString(R.string.hint), "不想写了？", "不写了","继续写");
        mExitRecordDialog.setBoldRight();
    }

    private void hideEditTextSoftInput(EditText mEditText) {
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }


    /**
     * 提交记录
     */
    private void submit(){

        // The text is sent exactly as typed. The caller has already checked it and hidden the
        // keyboard.
        stateView.showLoading();
        mPresenter.addRecord(mEditText.getText().toString());
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_submit:
                // Checks run in order: an empty string is rejected first, then any text containing
                // emoji. Only text that passes both is submitted. A string of spaces counts as
                // non-empty.
                if (TextUtils.isEmpty(mEditText.getText().toString())){
                    MToast.makeTextShort(this,"您还没有输入内容！").show();
                }else if (com.cyrevo.commonlibrary.util.Tools.isEmoji(mEditText.getText().toString())){
                    MToast.makeTextShort(this,"写记录的时候不能用表情符号哦").show();
                }else {
                    hideEditTextSoftInput(mEditText);
                    submit();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Returning true consumes the back key, so the default handling cannot finish the activity
        // while the dialog is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mEditor) {
                showExitRecordDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void showPopupWindow() {
        if (popupWindow == null) {
            popupWindow = new AddRecordPopupWindow(this);
        }
        // Shown only if not already visible, which avoids a second showAsDropDown on an open
        // popup. Both listeners are set again on every call.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(customtool_bar);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupWindow.setOnSuccessAddRecordListener(new AddRecordPopupWindow.AddRecordSuccessListener() {
            @Override
            public void addRecordSuccess() {
                // A successful add from the popup reloads today's list, the same way
                // onAddRecordSuccess does.
                mPresenter.getTodayMyRecordList(mTodayDate);
            }
        });
    }

    @Override
    public void onGetTodayRecordSuccess(Object result) {
        Gson gson = new Gson();
        if (myRecordtityList != null){
            myRecordtityList.clear();
        }

        // The result arrives as an untyped Object. Converting it to JSON and parsing it back turns
        // whatever structure the presenter delivered into typed RecordChildrenInfo entities.
        String s = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, result) : gson.toJson(result);
        // The anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise drop, so Gson builds RecordChildrenInfo objects instead of generic maps.
        Type type = new TypeToken<List<MyRecordEntity.RrcordChildren.RecordChildrenInfo>>() {
        }.getType();
        myRecordtityList = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson,s, type) : gson.fromJson(s, type);

        mTodayAdapter.setList(myRecordtityList);

        // 发布更新事件
        EventBus.getDefault().post(new RecordUpdateEntity(true));
    }

    @Override
    public void onAddRecordSuccess(Object result) {
        // The list is reloaded from the presenter rather than extended locally. Hiding the input
        // and clearing mEditor lets back leave directly again.
        mPresenter.getTodayMyRecordList(mTodayDate);
        input_layout.setVisibility(View.GONE);
        tv_add_record.setVisibility(View.VISIBLE);
        mEditor = false;

    }

    @Override
    public void onGetRecordListSuccess(Object result) {

    }


    /**
     * Binds each record's text to a row. The expanded or collapsed state is stored on the entity's
     * checkDisplay flag rather than on the view.
     */
    private class TodayAdapter extends com.cyrevo.kaoyan.ui.base.BaseAdapter<MyRecordEntity.RrcordChildren.RecordChildrenInfo>{

        public TodayAdapter(Context mContext, int mViewResLayout) {
            super(mContext, mViewResLayout);
        }

        public TodayAdapter(List mData, Context mContext, int mViewResLayout) {
            super(mData, mContext, mViewResLayout);
        }

        @Override
        public void operation(ViewGroup convertView,ViewHolder vh, final MyRecordEntity.RrcordChildren.RecordChildrenInfo recordChildrenInfo, int position) {

            final TextView tv_today_record_content = (TextView) vh.findViewById(R.id.tv_today_record_content);

            tv_today_record_content.setText(recordChildrenInfo.getRecord());

            tv_today_record_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Toggles between the two states. Expanded text collapses to two lines with a
                    // trailing ellipsis, and collapsed text loses its ellipsis and may wrap to any
                    // number of lines.
                    if (recordChildrenInfo.isCheckDisplay()) {
                        recordChildrenInfo.setCheckDisplay(false);
                        tv_today_record_content.setEllipsize(TextUtils.TruncateAt.END);
                        tv_today_record_content.setMaxLines(2);
                    } else {
                        recordChildrenInfo.setCheckDisplay(true);
                        tv_today_record_content.setEllipsize(null);
                        tv_today_record_content.setSingleLine(false);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }
    }

    /**
     * Shows a live character count and enforces charMaxNum (500) on the record input.
     */
    private class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private final int charMaxNum = 500;//最大字数

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the text as it was before the edit, so afterTextChanged can compare its length
            // with the limit.
            temp = s;
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For example, 12 characters display as "12/500".
            tv_limit.setText(s.length()+"/500");

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mEditText.getSelectionStart();
            editEnd = mEditText.getSelectionEnd();

            // Over the limit, a toast is shown and the text is removed from one character before
            // the selection start up to the selection end. When the cursor sits right after the
            // last typed character, that is that character. The edited text is then written back
            // and the cursor is placed at the saved start position.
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
