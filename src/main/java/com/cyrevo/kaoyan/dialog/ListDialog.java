/*
 * A bottom sheet built in onCreate from items: one row per choice in list order, a grey backing
 * that shows as dividers, and a separate cancel row. Tapping a choice passes its index to the
 * listener and does not dismiss by itself; only cancel dismisses. rows keeps the created choice
 * rows so setShowIcon can change them after creation.
 */
package com.cyrevo.kaoyan.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseDialog;

import java.util.List;

/** Bottom sheet listing choices, with a cancel row under them. */
public class ListDialog extends BaseDialog {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<String> items;
    private final List<TextView> rows = new java.util.ArrayList<>();
    private OnItemClickListener listener;
    private boolean showIcon;

    public ListDialog(Context context, List<String> items) {
        super(context);
        this.items = items;
    }

    /**
     * The listener is read at tap time, so it can be set or changed after the dialog is shown.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows a call icon before each choice (the customer-service list), also once shown. */
    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        // Before onCreate, rows is empty and only the flag is stored; onCreate applies it to each
        // row as the row is made.
        for (TextView row : rows) {
            row.setCompoundDrawablesWithIntrinsicBounds(showIcon ? android.R.drawable.ic_menu_call : 0, 0, 0, 0);
        }
    }

    private TextView row(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        tv.setMinHeight((int) (50 * getContext().getResources().getDisplayMetrics().density));
        return tv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFEEEEEE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        // One raw pixel, not dp, between rows, through which the 0xFFEEEEEE background shows as a
        // divider line.
        lp.bottomMargin = 1;
        for (int i = 0; i < items.size(); i++) {
            // Each listener keeps its own index, so tapping the third choice reports 2.
            final int position = i;
            TextView tv = row(items.get(i), 0xFF333333);
            rows.add(tv);
            tv.setCompoundDrawablesWithIntrinsicBounds(showIcon ? android.R.drawable.ic_menu_call : 0, 0, 0, 0);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(position);
                }
            });
            root.addView(tv, lp);
        }
        TextView cancel = row(getContext().getString(R.string.cancel), 0xFF999999);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(-1, -2);
        // 8 dp of the grey background separates cancel from the choices.
        clp.topMargin = (int) (8 * getContext().getResources().getDisplayMetrics().density);
        root.addView(cancel, clp);
        setContentView(root);
        // Placed at the screen bottom at full width, with a transparent window background and the
        // dialog_animation style.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialog_animation);
    }
}
