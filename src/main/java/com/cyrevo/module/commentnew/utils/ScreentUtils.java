/*
 * Both helpers read from the given Activity: one returns the default display's pixel height, the
 * other the platform's status bar height resource.
 */
package com.cyrevo.module.commentnew.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen measures used to work out the soft keyboard's height.
 */
public class ScreentUtils {
    public static int getAvailableScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        // getIdentifier returns 0 when the platform has no such dimen, and the method then returns
        // 0 instead of failing.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
