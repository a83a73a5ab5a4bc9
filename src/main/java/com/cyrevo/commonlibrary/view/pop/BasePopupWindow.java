/*
 * PopupWindow base that takes focus, closes on outside touches and gets a fully transparent
 * background drawable when constructed.
 */
package com.cyrevo.commonlibrary.view.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

/** Focusable PopupWindow that closes on an outside touch. */
public class BasePopupWindow extends PopupWindow {
    public BasePopupWindow(Context context) {
        this(context, null, 0);
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
    }
}
