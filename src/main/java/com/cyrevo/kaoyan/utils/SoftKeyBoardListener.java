/*
 * Registers a global layout listener on the decor view and compares each visible-frame height with
 * a stored baseline. Only jumps large enough to be a keyboard are reported, and the baseline then
 * moves to the new height.
 */
package com.cyrevo.kaoyan.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Reports the soft keyboard opening and closing from changes of the window's visible height. */
public class SoftKeyBoardListener {
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * Stays 0 until the first layout, which only records the baseline and reports nothing.
     */
    private int visibleHeight;

    private SoftKeyBoardListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int h = r.height();
                if (visibleHeight == 0) {
                    visibleHeight = h;
                    return;
                }
                int diff = visibleHeight - h;
                // Changes within 200 px either way are ignored and keep the old baseline. For
                // example, a baseline of 1800 falling to 1000 reports keyBoardShow(800) and makes
                // 1000 the baseline; rising back to 1800 reports keyBoardHide(800).
                if (diff > 200) {
                    listener.keyBoardShow(diff);
                    visibleHeight = h;
                } else if (diff < -200) {
                    listener.keyBoardHide(-diff);
                    visibleHeight = h;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The object is kept alive only by the layout listener it registers, and each call adds
        // one more listener.
        new SoftKeyBoardListener(activity, listener);
    }
}
