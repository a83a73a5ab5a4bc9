/*
 * Works from onSizeChanged: the listener fires only when the height jumps by more than a fifth of
 * the screen height and the width stays the same.
 */
package com.galverel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** LinearLayout that reports the soft keyboard opening (height shrinks) or closing from its size changes. */
public class InputMethodLinearLayout extends LinearLayout {
    public interface OnSizeChangedListenner {
        void onSizeChange(boolean isKeyboardShown, int w, int h);
    }

    private OnSizeChangedListenner listener;

    public InputMethodLinearLayout(Context context) {
        super(context);
    }

    public InputMethodLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListenner(OnSizeChangedListenner listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips the first layout, where oldh is 0, and any width change such as a rotation would
        // bring.
        if (listener == null || oldh == 0 || oldw != w) return;
        int threshold = getResources().getDisplayMetrics().heightPixels / 5;
        // Example: on a 1,920 px screen the threshold is 384. Shrinking from 1,800 to 1,000
        // reports shown, growing back reports hidden, and a 200 px change reports nothing.
        if (oldh - h > threshold) listener.onSizeChange(true, w, h);
        else if (h - oldh > threshold) listener.onSizeChange(false, w, h);
    }
}
