/*
 * Shows a centered single-button message dialog whose title, content and button text are filled in
 * by each show call. The constructors store the click listener and the cancelable flag. onCreate
 * inflates the layout, applies the flag, and attaches the given listener to the button, or one
 * that only dismisses if none was given; init then sizes and animates the window. The views are
 * bound in onCreate, so changeBtnStyle needs the dialog to have been shown at least once.
 */
package com.galverel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.galverel.R;
import com.galverel.base.BaseDialog;

/**
 *
 * <p>Description:</p>
 * <p>单按钮弹出框</p>
 * 
 */
public class OneBtnDialog extends BaseDialog {
	/**
	 * 标题
	 */
	private TextView mTitle;
	/**
	 * 内容
	 */
	private TextView mContent;
	/**
	 * 取消
	 */
	private TextView mCancel;
	/**
	 * 是否能取消
	 */
	private boolean mCancelable = true;

	private View.OnClickListener mListener;
	/**
	 * 按钮样式
	 */
	public static final int TYPE_NORMAL = 0;
	/**
	 * 成功样式
	 */
	public static final int TYPE_SUCCESS = 1;

	/**
	 * The dialog stays cancelable by the back key, since mCancelable defaults to true.
	 */
	public OneBtnDialog(Context context, View.OnClickListener listener) {
		super(context);
        mListener = listener;
	}

	public OneBtnDialog(Context context, boolean cancelable, View.OnClickListener listener) {
		super(context);
		mListener = listener;
		mCancelable = cancelable;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dg_one_btn);
        setCancelable(mCancelable);
        mTitle = (TextView) findViewById(R.id.dialog_title);
        mContent = (TextView) findViewById(R.id.dialog_content);
        mCancel = (TextView) findViewById(R.id.dialog_cancel);
        // A listener supplied by the caller replaces the dismiss behaviour, so that listener must
        // dismiss the dialog itself if it should close.
        if (mListener == null) {
            mListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    OneBtnDialog.this.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
        }
        mCancel.setOnClickListener(mListener);
        init();
    }

	private void init() {
		getWindow().setGravity(Gravity.CENTER);
		// Width is three quarters of mWidth (1080 gives 810), and height wraps the content.
		getWindow().setLayout((int) (mWidth * (3.0f/4)), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setWindowAnimations(R.style.dialog_animation);
	}

	/**
	 * 改变按钮样式
	 * 
	 * @param type
	 */
	public void changeBtnStyle(int type) {
		// TYPE_SUCCESS turns the title green and the button grey; any other value only greys the
		// title and leaves the button colour as it was.
		if (type == TYPE_SUCCESS) {
			mTitle.setTextColor(mContext.getResources().getColor(R.color.green_4bb701));
			mCancel.setTextColor(mContext.getResources().getColor(R.color.grey_999999));
		} else {
			mTitle.setTextColor(mContext.getResources().getColor(R.color.grey_999999));
		}
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * 显示警告弹出框
	 * 
	 * @param title
	 * @param content
	 * @param btn_confirm_text
	 */
	public void show(String title, String content, String btn_confirm_text) {
		super.show();
		// A null or empty argument keeps whatever text is already shown, from the layout or from
		// an earlier call.
		if (!TextUtils.isEmpty(title)) {
			mTitle.setText(title);
		}

		if (!TextUtils.isEmpty(content)) {
			mContent.setText(content);
		}

		if (!TextUtils.isEmpty(btn_confirm_text)) {
			mCancel.setText(btn_confirm_text);
		}
	}

	/**
	 * 显示警告弹出框
	 * 
	 * @param content
	 */
	public void show(String content) {
		super.show();
		if (!TextUtils.isEmpty(content)) {
			mContent.setText(content);
		}
		// This hides the button, and nothing here makes it visible again, so later three-argument
		// show calls on the same instance leave it hidden.
		mCancel.setVisibility(View.GONE);
	}

}
