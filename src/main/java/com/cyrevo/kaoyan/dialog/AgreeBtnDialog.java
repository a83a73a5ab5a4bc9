/*
 * A dialog whose view tree is built in code in onCreate: an optional title, an agreement check box
 * and a cancel/confirm row. Confirm only calls confirmListener, neither looking at the box nor
 * closing the dialog, so the box's state reaches callers through getIsCheck. show(String, String,
 * String) fills the title and labels after the dialog is created.
 */
package com.cyrevo.kaoyan.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseDialog;

/** Asks the user to tick "I have read and agree" before confirming. */
public class AgreeBtnDialog extends BaseDialog {
    private final View.OnClickListener confirmListener, cancelListener;
    private TextView title, cancel, confirm;
    private CheckBox checkBox;

    public AgreeBtnDialog(Context context, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public boolean getIsCheck() {
        // False before onCreate, when no check box exists yet.
        return checkBox != null && checkBox.isChecked();
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        // 48 dp in pixels, for example 144 at density 3.
        tv.setMinHeight((int) (48 * getContext().getResources().getDisplayMetrics().density));
        return tv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // p is 16 dp in pixels, used for padding and margins, and p / 2 is the corner radius; at
        // density 3 these are 48 and 24.
        int p = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(p / 2f);
        root.setBackground(bg);
        title = new TextView(getContext());
        title.setTextColor(0xFF333333);
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        title.setPadding(p, p, p, 0);
        // Hidden until show gets a non-empty title.
        title.setVisibility(View.GONE);
        root.addView(title);
        checkBox = new CheckBox(getContext());
        checkBox.setText("我已阅读并同意协议内容");
        checkBox.setTextColor(0xFF666666);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.setMargins(p, p, p, p);
        root.addView(checkBox, lp);
        LinearLayout buttons = new LinearLayout(getContext());
        cancel = button(getContext().getString(R.string.cancel), 0xFF999999);
        confirm = button("确定", getContext().getResources().getColor(R.color.toolbar_bg));
        // Without a cancelListener, cancel dismisses the dialog; a supplied listener replaces
        // that, so it has to dismiss the dialog itself if it should close.
        cancel.setOnClickListener(cancelListener != null ? cancelListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A null confirmListener makes confirm do nothing when tapped.
        confirm.setOnClickListener(confirmListener);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        setContentView(root);
        // The window background is cleared so the white rounded drawable gives the visible shape;
        // the width is three quarters of mWidth.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setLayout((int) (mWidth * 3 / 4), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(String titleText, String cancelText, String confirmText) {
        // Dialog.show runs onCreate on first showing, so the title and buttons exist only after
        // this call.
        super.show();
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        title.setText(titleText);
        // Null or empty texts keep the current labels, whereas the title is always replaced.
        if (!TextUtils.isEmpty(cancelText)) cancel.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText)) confirm.setText(confirmText);
    }
}
