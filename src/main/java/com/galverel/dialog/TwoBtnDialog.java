/*
 * Shows a centered two-button confirmation dialog. Each constructor stores some of these: a
 * confirm listener, a cancel listener and a window animation. onCreate binds the views and gives
 * each button its stored listener; if none was stored, it gives a default that dismisses, and the
 * default confirm first calls mClickListener.positiveClicked when that is set. init then sizes the
 * window and applies the animation if it is nonzero. The show overloads fill in the text after
 * super.show(), because the views exist only once onCreate has run.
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
 * <p>双按钮弹出框</p>
 *
 */
public class TwoBtnDialog extends BaseDialog {


		/**
		 * 标题
		 */
		public TextView tv_title;
		/**
		 * 内容
		 */
		public TextView tv_content;
		/**
		 * 左按钮
		 */
		private TextView btn_cancel;
		/**
		 * 右按钮
		 */
		private TextView btn_confirm;
		/**
		 * 动画
		 */
		private int mAnimation;
		/**
		 * 按钮点击监听
		 */
		private View.OnClickListener mListener;
		/**
		 * 按钮点击监听【 取消 】
		 */
		private View.OnClickListener mCancelListener;

    public TwoBtnDialog(Context context) {
        super(context);
    }


    public TwoBtnDialog(Context context, View.OnClickListener confirmListener) {
        super(context);
        mListener = confirmListener;
    }

    /**
     * A cancel listener given here replaces the default dismiss, so it must close the dialog
     * itself if needed.
     */
    public TwoBtnDialog(Context context, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        super(context);
        mListener = confirmListener;
        mCancelListener = cancelListener;
    }


	/**
	 * animation is a window animation style resource; 0 means none is applied.
	 */
	public TwoBtnDialog(Context context,View.OnClickListener confirmListener, int animation) {
		super(context);
		mListener = confirmListener;
		mAnimation = animation;
	}

	/**
	 * This replaces whatever onCreate attached, so it works only after the dialog has been shown
	 * once, because btn_confirm is null before then. The new listener must dismiss the dialog
	 * itself.
	 */
	public void setConfirmListener(View.OnClickListener listener){
		btn_confirm.setOnClickListener(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dg_two_btn);
		tv_title = (TextView) findViewById(R.id.dg_title);
		tv_content = (TextView) findViewById(R.id.dg_content);
		btn_cancel = (TextView) findViewById(R.id.dg_cancel);
		btn_confirm = (TextView) findViewById(R.id.dg_confirm);
		if (mCancelListener == null) {
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					TwoBtnDialog.this.dismiss();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		} else {
			btn_cancel.setOnClickListener(mCancelListener);
		}

		// Only the default confirm handler notifies mClickListener; a supplied confirm listener
		// bypasses it entirely.
		if (mListener == null) {
			btn_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSActionInstrumentation.onClickEventEnter(view, this);
					// mClickListener is protected and has no setter here, so only subclasses or
					// classes in this package can assign it.
					if (mClickListener != null) {
                        mClickListener.positiveClicked();
                    }
					TwoBtnDialog.this.dismiss();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		} else {
			btn_confirm.setOnClickListener(mListener);
		}
		init();
	}

	/**
	 * 自动设置dialog宽高 setCancelable setCancelableOnTouchOutside 等初始化操作
	 */
	private void init() {

		getWindow().setGravity(Gravity.CENTER);
	    // Width is three quarters of mWidth (1080 gives 810), and height wraps the content.
	    getWindow().setLayout((int) (mWidth * (3.0f/4)), ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		// An int field defaults to 0, so the three constructors that take no animation leave the
		// window animations untouched.
		if (mAnimation != 0) {
			getWindow().setWindowAnimations(mAnimation);
		}

	}

	/**
	 * 显示对话框
	 */
	@Override
	public void show() {
		super.show();
	}

	/**
	 * 显示带标题的对话框
	 *
	 * @param content
	 */
	public void show(String content) {
		super.show();
		// This overload always overwrites the title with fixed text, while the four-argument
		// overload keeps the current title when title is empty.
		tv_title.setText("温馨提示");
		if (!TextUtils.isEmpty(content)) {
			tv_content.setText(content);
		}
	}

	/**
	 * 显示带标题的对话框
	 *
	 * @param content               内容
	 * @param btn_cancel_text       取消按钮
	 * @param btn_confirm_text      确定按钮
	 */
	public void show(String content, String btn_cancel_text, String btn_confirm_text) {
		super.show();
		tv_title.setText("温馨提示");
		if (!TextUtils.isEmpty(content)) {
			tv_content.setText(content);
		}

		// A null or empty argument keeps the current button text, from the layout or from an
		// earlier call.
		if (!TextUtils.isEmpty(btn_confirm_text)) {
			btn_confirm.setText(btn_confirm_text);
		}

		if (!TextUtils.isEmpty(btn_cancel_text)) {
			btn_cancel.setText(btn_cancel_text);
		}
	}

	/**
	 * 显示带标题的对话框
	 *
	 * @param title             标题
	 * @param content           内容
	 * @param btn_cancel_text   取消按钮
	 * @param btn_confirm_text  确定按钮
	 */
	public void show(String title, String content, String btn_cancel_text, String btn_confirm_text) {
		super.show();
		if (!TextUtils.isEmpty(title)) {
			tv_title.setText(title);
		}

		if (!TextUtils.isEmpty(content)) {
			tv_content.setText(content);
		}

		if (!TextUtils.isEmpty(btn_confirm_text)) {
			btn_confirm.setText(btn_confirm_text);
		}

		if (!TextUtils.isEmpty(btn_cancel_text)) {
			btn_cancel.setText(btn_cancel_text);
		}
	}

	/**
	 * 隐藏提示信息布局
	 */
	public void setHideTintLayout() {
		// The content view stays hidden for later show calls, which set its text but never its
		// visibility.
		tv_content.setVisibility(View.GONE);
	}


	public void setBoldRight() {
		// This needs btn_confirm, which is bound in onCreate, so call it only after the dialog has
		// been shown.
		btn_confirm.setTextAppearance(mContext, R.style.BoldText);
	}

	protected OnButtonClickListener mClickListener;
	/**
	 * The default confirm handler created in onCreate calls positiveClicked just before
	 * dismissing.
	 */
	public interface OnButtonClickListener {
		void positiveClicked();
		void negativeClicked();
	}

}
