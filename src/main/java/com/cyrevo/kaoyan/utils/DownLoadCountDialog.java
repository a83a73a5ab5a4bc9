/*
 * Builds a dialog on BaseDialog whose content depends on the resource id passed in. For
 * R.id.rl_download_count it shows three options and a cancel button, marks the option matching the
 * stored download count, and hands every click to an OnWatchVideoDialogClickListener before
 * closing. The window is centered for R.id.txt_sign and placed at the bottom otherwise, with its
 * width taken from mWidth. Views are bound only for the download-count id, so show(String) relies
 * on that case.
 */
package com.cyrevo.kaoyan.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseDialog;

public class DownLoadCountDialog extends BaseDialog implements View.OnClickListener {

    private TextView dg_cancel, tv1, tv2, tv3;
    private Context mContext;
    private int mResId;
    public OnWatchVideoDialogClickListener mOnWatchVideoDialogClickListener;
    private TextView tv_title;

    /**
     * Uses the dialog_base style; resId is only compared against ids to choose layout and
     * placement.
     */
    public DownLoadCountDialog(Context context, int resId) {
        super(context, R.style.dialog_base);
        mContext = context;
        mResId = resId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mResId == R.id.rl_download_count) {
            setContentView(R.layout.dg_list1);

            tv_title = (TextView) findViewById(R.id.dg_title);
            tv1 = (TextView) findViewById(R.id.tv1);
            tv2 = (TextView) findViewById(R.id.tv2);
            tv3 = (TextView) findViewById(R.id.tv3);
            dg_cancel = (TextView) findViewById(R.id.dg_cancel);

            tv1.setOnClickListener(this);
            tv2.setOnClickListener(this);
            tv3.setOnClickListener(this);
            dg_cancel.setOnClickListener(this);

            // Marks the option from UserSPF so the dialog opens showing the saved count.
            setDownloadCoutView(UserSPF.getInstance().getDownloadCount());

        }
        init();
    }

    private void setDownloadCoutView(int count) {
        // Only 1, 2 and 3 select a row, e.g. 2 selects tv2 and clears the others; any other count
        // leaves all three as the layout set them.
        switch (count) {
            case 1:
                tv1.setSelected(true);
                tv2.setSelected(false);
                tv3.setSelected(false);
                break;
            case 2:
                tv1.setSelected(false);
                tv2.setSelected(true);
                tv3.setSelected(false);
                break;
            case 3:
                tv1.setSelected(false);
                tv2.setSelected(false);
                tv3.setSelected(true);
        }
    }

    private void setSelected(View view) {
        if (view.getId() == R.id.tv1) {
            tv1.setSelected(true);
            tv2.setSelected(false);
        } else {
            tv1.setSelected(false);
            tv2.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every bound view, cancel included, goes to the listener, which must tell them apart by
        // id; the dialog closes whether or not a listener is set.
        if (mOnWatchVideoDialogClickListener != null) {
            mOnWatchVideoDialogClickListener.onWatchVideoDialogClick(v);
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }


    private void init() {
        if (mResId == R.id.txt_sign) {
            getWindow().setGravity(Gravity.CENTER);
        } else {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        // mWidth is inherited from BaseDialog; the height wraps the content.
        getWindow().setLayout((int) mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialog_animation);
    }

    @Override
    public void show() {
        super.show();
    }


    public void show(String title) {
        // super.show() runs first so onCreate has bound tv_title before its text is set; an empty
        // title keeps the layout's text.
        super.show();
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    public interface OnWatchVideoDialogClickListener {
        void onWatchVideoDialogClick(View view);
    }

    public void setOnWatchVideoDialogClickListener(OnWatchVideoDialogClickListener onWatchVideoDialogClickListener) {
        mOnWatchVideoDialogClickListener = onWatchVideoDialogClickListener;
    }

}
