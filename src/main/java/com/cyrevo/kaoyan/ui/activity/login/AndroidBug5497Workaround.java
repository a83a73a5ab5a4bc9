/*
 * Call this after setContentView, since it hooks the content frame's first child; with no child it
 * returns and does nothing.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen activity's content above the soft keyboard: on each layout pass the content
 * view is given the height of the visible window part.
 */
public class AndroidBug5497Workaround {
    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        if (child == null) return;
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            child.getWindowVisibleDisplayFrame(r);
            int usable = r.bottom - r.top;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int full = child.getRootView().getHeight();
            // A gap of more than a quarter of the root height is taken as the keyboard: a 2000
            // root with 1200 visible gives 800 > 500, so the height becomes 1200; with 1900
            // visible the gap is 100, so MATCH_PARENT.
            int height = full - usable > full / 4 ? usable : ViewGroup.LayoutParams.MATCH_PARENT;
            // Requesting layout only on a change stops the listener from re-triggering itself in a
            // loop.
            if (lp.height != height) {
                lp.height = height;
                child.requestLayout();
            }
        });
    }
}
