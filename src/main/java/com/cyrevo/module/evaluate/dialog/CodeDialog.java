/*
 * Shows a verification image drawn by the CodeUtils singleton beside an input field, with a link
 * that redraws the image and cancel and confirm buttons. onCreate inflates dialog_code, finds the
 * views, draws the first image and installs the default handlers. Callers may replace the button
 * handlers or read the input only after that. The caller checks the entry by comparing getInput()
 * with getCode().
 */
package com.cyrevo.module.evaluate.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseDialog;
import com.cyrevo.kaoyan.utils.CodeUtils;

public class CodeDialog extends BaseDialog {
    private EditText et_code;
    private ImageView iv_code;
    private TextView tv_code;
    protected OnButtonClickListener mClickListener;
    private TextView dg_cancel;
    private TextView dg_confirm;
    /**
     * Window animation style resource. The one-argument constructor leaves it at 0, and init()
     * then does not change the window animation.
     */
    private int mAnimation;

    public CodeDialog(Context context) {
        super(context);
    }

    public CodeDialog(Context context, int animation) {
        super(context);
        mAnimation = animation;
    }

    /**
     * dg_confirm is only assigned in onCreate, so this must run after the dialog has been shown.
     * The new listener replaces the default one, so the dialog no longer dismisses itself or calls
     * mClickListener on confirm.
     */
    public void setConfirmListener(View.OnClickListener mListener){
        dg_confirm.setOnClickListener(mListener);
    }

    public void setCcancelListener(View.OnClickListener mListener){
        dg_cancel.setOnClickListener(mListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code);
        et_code = (EditText) findViewById(R.id.et_code);
        iv_code = (ImageView) findViewById(R.id.iv_code);
        tv_code = (TextView) findViewById(R.id.tv_code);
        dg_cancel = (TextView) findViewById(R.id.dg_cancel);
        dg_confirm = findViewById(R.id.dg_confirm);
        iv_code.setImageBitmap(CodeUtils.getInstance().createBitmap());
        tv_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Redraws the image so a new code can be read; whatever is typed in et_code is
                // left as it is.
                iv_code.setImageBitmap(CodeUtils.getInstance().createBitmap());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // 取消按钮点击事件
        dg_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // 确定按钮点击事件
        dg_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Dismisses before notifying mClickListener, so the callback runs with the dialog
                // already closed.
                dismiss();

                if (mClickListener != null) {
                    mClickListener.positiveClicked();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        init();

    }

    /**
     * Reads from the same CodeUtils singleton that draws the image, so the value is whatever that
     * singleton holds at call time.
     */
    public String getCode(){
       return CodeUtils.getInstance().getCode();
    }

    public String getInput(){
        // Trimmed, so leading or trailing spaces do not affect the comparison with getCode().
        return et_code.getText().toString().trim();
    }

    private void init() {
        // 设置宽高占屏幕比例
        getWindow().setGravity(Gravity.CENTER);// 居中
        // Width is 80% of mWidth from BaseDialog, e.g. 1080 becomes 864, and height follows the
        // content.
        getWindow().setLayout((int) (mWidth * 8 / 10f), LayoutParams.WRAP_CONTENT);// 设置宽高

        //设置背景透明
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // 设置window动画
        if (mAnimation != 0) {
            getWindow().setWindowAnimations(mAnimation);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnButtonClickListener {
        public void positiveClicked();
        public void negativeClicked();
    }
}
