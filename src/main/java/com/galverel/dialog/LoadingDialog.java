/*
 * Shows a centered loading dialog with a text line and a cancel button, with a transparent
 * background. The constructors store the context and, optionally, a Volley request queue; onCreate
 * inflates the layout, binds the views and wires the button, then init sizes the window. The text
 * view is bound only in onCreate, which Android runs on the first show, so setContent must only be
 * called after the dialog has been shown once.
 */
package com.galverel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.galverel.R;
import com.galverel.base.BaseDialog;

/**
 *
 * <p>Description:</p>
 * <p>loading弹出框</p>
 *
 */
public class LoadingDialog extends BaseDialog {

	private ImageButton tv_cancel;
	private TextView tv;
	/**
	 * 网络请求获取的数据相关队列
	 */
	private RequestQueue mRequestQueue;
	/**
	 * 上下文对象
	 */
	private Context mContext;

	/**
	 * Without a queue, the cancel button only dismisses the dialog.
	 */
	public LoadingDialog(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * The queue is kept so that the cancel button can drop requests tagged with this same context
	 * object.
	 */
	public LoadingDialog(Context context, RequestQueue mRequest) {
		super(context);
		mContext = context;
		mRequestQueue = mRequest;
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.dg_loading);
        tv = (TextView) findViewById(R.id.tv);
        tv_cancel = (ImageButton) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Dismiss first, then stop the queue, cancel requests tagged with mContext and start
                // the queue again for the caller's later requests. This only happens when the
                // two-argument constructor supplied a queue.
                LoadingDialog.this.dismiss();
                if (mRequestQueue != null) {
                    mRequestQueue.stop();
                    mRequestQueue.cancelAll(mContext);
                    mRequestQueue.start();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        init();
    }

	/**
	 * 自动设置dialog宽高 setCancelable setCancelableOnTouchOutside 等初始化操作
	 */
	private void init() {

		getWindow().setGravity(Gravity.CENTER);
        // Width is three fifths and height one sixth of the base class's mWidth and mHeight; for
        // example, 1080 by 1920 gives 648 by 320.
        getWindow().setLayout((int) (mWidth * 3.0f / 5), (int) (mHeight * 1.0f / 6));

        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The back key can dismiss the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
	}

	/**
	 * 显示loading弹出框
	 * 
	 * @param content
	 */
	public void show(String content) {
		super.show();
		// The text is set after super.show() because that call triggers onCreate on first use, and
		// tv is null until then.
		tv.setText(content);
	}

    public void setContent(String content){
        tv.setText(content);
    }

	@Override
	public void show() {
		super.show();
	}

}
