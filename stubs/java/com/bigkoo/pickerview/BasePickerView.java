// Stand-in for Android-PickerView's BasePickerView: shows the picker's wheels in a dialog with
// confirm and cancel buttons.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {
    protected final Context context;
    private OnDismissListener mDismissListener;
    private AlertDialog mDialog;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    abstract View createContent();

    abstract void onConfirm(View v);

    NumberPicker wheel(LinearLayout parent, int textSize) {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker gains setTextSize only at API 29; below that the content size is ignored.
        if (textSize > 0 && android.os.Build.VERSION.SDK_INT >= 29) p.setTextSize(textSize * context.getResources().getDisplayMetrics().scaledDensity);
        parent.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    public void show(View v) {
        if (isShowing()) return;
        // Builds a new AlertDialog of NumberPicker wheels on each show, not the library's
        // WheelView layout.
        mDialog = new AlertDialog.Builder(context)
                .setView(createContent())
                .setPositiveButton("确定", (d, w) -> onConfirm(v))
                .setNegativeButton("取消", null)
                .create();
        mDialog.setOnDismissListener(d -> {
            if (mDismissListener != null) mDismissListener.onDismiss(BasePickerView.this);
        });
        mDialog.show();
    }

    private boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public BasePickerView setOnDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
        return this;
    }
}
