/*
 * Shows a centered two-button dialog with a title and scrollable content. The constructors only
 * store listeners. onCreate inflates dg_two_btn, finds the views and attaches either those
 * listeners or defaults: cancel just dismisses, and confirm calls mClickListener.positiveClicked
 * when it is set, then dismisses. Each show overload calls super.show first, because the views are
 * found in onCreate, which Dialog runs on the first show; only then does it write text. Null or
 * empty strings leave the current text.
 */
package com.cyrevo.kaoyan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseDialog;

public class TwoBtnDialog extends BaseDialog {

    /**
     * Only the default confirm handler reads this; the default cancel handler does not call it.
     */
    protected OnButtonClickListener mClickListener;
    public TextView tv_title;
    public TextView tv_content;


    private View.OnClickListener mListener;
    private View.OnClickListener mCancelListener;
    /**
     * Zero, the default, leaves the window animation unchanged.
     */
    private int mAnimation;
    private TextView btn_cancel;
    private TextView btn_confirm;

    /**
     * btn_confirm is set in onCreate, so call this only after the first show; it replaces
     * whichever confirm listener onCreate attached.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        btn_confirm.setOnClickListener(listener);
    }
    public void setCcancelListener(View.OnClickListener listener) {
        btn_cancel.setOnClickListener(listener);
    }



    public interface OnButtonClickListener {
        void positiveClicked();

        void negativeClicked();
    }


    public TwoBtnDialog(Context context) {
        super(context);
    }

    public TwoBtnDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    public TwoBtnDialog(Context context, View.OnClickListener listener, int animation) {
        super(context);
        this.mListener = listener;
        this.mAnimation = animation;
    }


    public TwoBtnDialog(Context context, View.OnClickListener listenerConfirm, View.OnClickListener listenerCancel) {
        super(context);
        this.mListener = listenerConfirm;
        this.mCancelListener = listenerCancel;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dg_two_btn);
        tv_title = (TextView) findViewById(R.id.dg_title);
        tv_content = (TextView) findViewById(R.id.dg_content);
        // Lets content taller than the view scroll inside the TextView.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        btn_cancel = (TextView) findViewById(R.id.dg_cancel);
        btn_confirm = (TextView) findViewById(R.id.dg_confirm);
        // A supplied cancel listener replaces the default entirely, so it must dismiss the dialog
        // itself if that is wanted.
        if (mCancelListener == null) {
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            btn_cancel.setOnClickListener(mCancelListener);
        }

        if (mListener == null) {
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // The callback runs before dismiss.
                    if (mClickListener != null) {
                        mClickListener.positiveClicked();
                    }
                    dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            btn_confirm.setOnClickListener(mListener);
        }


        init();
    }

    private void init() {
        getWindow().setGravity(Gravity.CENTER);
        // Width is 80% of mWidth from BaseDialog, e.g. 1080 gives 864 px; height follows the
        // content.
        getWindow().setLayout((int) (8f * mWidth / 10f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background means only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        if (mAnimation != 0) {
            getWindow().setWindowAnimations(mAnimation);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Sets the fixed default title; null or empty content keeps the text already in the layout or
     * left by an earlier show.
     */
    public void show(String content) {
        super.show();
        tv_title.setText("温馨提示");
        if (!TextUtils.isEmpty(content))
            tv_content.setText(content);
    }

    /**
     * The argument order is cancel text before confirm text.
     */
    public void show(String content, String btnCancelContent, String btnConfirmContent) {
        super.show();
        tv_title.setText("温馨提示");
        if (!TextUtils.isEmpty(content))
            tv_content.setText(content);
        if (!TextUtils.isEmpty(btnConfirmContent))
            btn_confirm.setText(btnConfirmContent);
        if (!TextUtils.isEmpty(btnCancelContent))
        btn_cancel.setText(btnCancelContent);
    }


    public void show(String title, String content) {
        super.show();
        if (!TextUtils.isEmpty(title))
            tv_title.setText(title);
        if (!TextUtils.isEmpty(content))
            tv_content.setText(content);
    }

    public void show(String title, String content, String btnCancelContent, String btnConfirmContent) {
        super.show();
        if (!TextUtils.isEmpty(title))
            tv_title.setText(title);
        if (!TextUtils.isEmpty(content))
            tv_content.setText(content);
        if (!TextUtils.isEmpty(btnConfirmContent))
            btn_confirm.setText(btnConfirmContent);
        if (!TextUtils.isEmpty(btnCancelContent))
            btn_cancel.setText(btnCancelContent);
    }

    /**
     * tv_content is set in onCreate, so this works only after the dialog has been shown.
     */
    public void setHideTintLayout() {
        tv_content.setVisibility(View.GONE);
    }
}
