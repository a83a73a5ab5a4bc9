/*
 * Static helpers around the soft keyboard: a height check on the window's visible area, a
 * show/hide toggle through InputMethodManager, and listener registration passed through to
 * SoftKeyBoardListener. The nested interface extends SoftKeyBoardListener's listener type.
 */
package com.cyrevo.kaoyan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Soft keyboard state, toggling and open/close notifications. */
public class SoftInputUtil {
    public interface OnSoftKeyBoardChangeListener extends SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    }

    private static SoftInputUtil instance;

    public static SoftInputUtil newInstance() {
        // Created on the first call and returned on every later call; all other members are
        // static.
        if (instance == null) instance = new SoftInputUtil();
        return instance;
    }

    public static boolean isSoftShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect r = new Rect();
        decor.getWindowVisibleDisplayFrame(r);
        // Counts as open when more than a fifth of the decor view lies below the visible frame.
        // For example, height 2000 with bottom 1200 leaves 800, which is more than 400.
        return decor.getHeight() - r.bottom > decor.getHeight() / 5;
    }

    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With flags 0 and HIDE_NOT_ALWAYS, this shows the keyboard when it is hidden and hides it
        // when it was not forced open.
        if (imm != null) imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void setOnSoftKeyBoardChangeListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener.setListener(activity, listener);
    }
}
