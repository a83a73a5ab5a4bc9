/*
 * Full-screen popup where the user types a wrong-question note and submits it. Typed text goes
 * through EditChangedListener, which updates a "n/500" counter and trims input past 500
 * characters. The submit button rejects empty text and otherwise passes the text to
 * RecordPresenter.addRecord. The presenter answers through the IRecordView callbacks, and only
 * onAddRecordSuccess acts: it dismisses the popup and then notifies the registered
 * AddRecordSuccessListener.
 */
package com.cyrevo.kaoyan.widgets.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.pop.BasePopupWindow;
import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.presenter.RecordPresenter;
import com.cyrevo.network_mvp.childmvp.view.IRecordView;

/**
 * 显示添加错题笔记在可是区域内
 */

public class AddRecordPopupWindow extends BasePopupWindow implements IRecordView {

    /**
     * Kept for the toasts shown from the click handler and the text watcher.
     */
    private Context context;

    EditText mEditText;
    TextView mSubmitBtn,tv_limit;
    LinearLayout ll_pop_questionbank;

    private RecordPresenter mPresenter;

    /**
     * Callback for the host, fired only after the presenter reports that the note was added.
     */
    public interface AddRecordSuccessListener {
        void addRecordSuccess();
    }

    public AddRecordSuccessListener mAddRecordSuccessListener;

    public AddRecordPopupWindow(Context context) {
        this(context, null);
    }

    public AddRecordPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so every instance builds the same full-screen view
     * tree and presenter.
     */
    public AddRecordPopupWindow(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_add_content, null);
        //设置View
        setContentView(contentView);

        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // The presenter gets this popup as its view, so its results come back through the
        // IRecordView methods below.
        mPresenter = new RecordPresenter(this);

        mEditText = (EditText) contentView.findViewById(R.id.et_record);
        mSubmitBtn = (TextView) contentView.findViewById(R.id.tv_submit);
        tv_limit = (TextView) contentView.findViewById(R.id.tv_limit);
        mEditText.addTextChangedListener(new EditChangedListener());

        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Only zero-length text is rejected, so text made only of spaces is still
                // submitted.
                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    MToast.makeTextShort(context, "您还没有输入内容！").show();
                } else {
                    submit();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ll_pop_questionbank = (LinearLayout) contentView.findViewById(R.id.ll_pop_questionbank);
        // Tapping this container dismisses the popup without submitting, and any typed text stays
        // in mEditText.
        ll_pop_questionbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
    }

    private class EditChangedListener implements TextWatcher {
        /**
         * temp is captured before each edit and its length is checked once the edit is done.
         */
        private CharSequence temp;//此处监听EditText中字数的变化，实时动态的切断新输入的符合数字
        private int editStart;
        private int editEnd;
        private final int charMaxNum = 500;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the current length, e.g. 123 characters gives "123/500".
            tv_limit.setText(s.length() + "/500");
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mEditText.getSelectionStart();
            editEnd = mEditText.getSelectionEnd();

            // Over 500 characters, the range from one before the selection start to the selection
            // end is removed. For example, a cursor at 501 with no selection deletes the range 500
            // to 501, the character just typed. The text is then written back and the cursor is
            // placed at the old start position.
            if (temp.length() > charMaxNum) {
                MToast.makeTextShort(context, context.getString(R.string.toast_limit_record)).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                mEditText.setText(s);
                mEditText.setSelection(tempSelection);
            }
        }
    }

    /**
     * 错题笔记数据提交至后台
     */
    private void submit() {
        // The text is sent exactly as typed, without trimming.
        mPresenter.addRecord(mEditText.getText().toString());
    }

    /**
     * The loading, error and failure callbacks are empty, so a failed add leaves the popup open
     * with no message.
     */
    @Override
    public void showError(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object object) {

    }

    @Override
    public void onFailure(BaseModel baseModel) {

    }

    @Override
    public void showFailureDialog(int errCode, String message) {

    }

    @Override
    public void onAddRecordSuccess(Object object) {
        // The popup closes before the listener runs, so the host's reaction happens with the popup
        // already dismissed.
        dismiss();
        if (mAddRecordSuccessListener != null) {
            mAddRecordSuccessListener.addRecordSuccess();
        }
    }

    @Override
    public void onGetRecordListSuccess(Object object) {

    }

    @Override
    public void onGetTodayRecordSuccess(Object object) {

    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and null turns the
     * notification off.
     */
    public void setOnSuccessAddRecordListener(AddRecordSuccessListener listener) {
        this.mAddRecordSuccessListener = listener;
    }
}
