/*
 * Switches the status bar's light-background flag on or off and leaves every other system UI flag
 * as it was.
 */
package com.cyrevo.kaoyan.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtils {
    /** dark = dark icons/text on a light status bar. */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        // The flag exists only from API 23, so older versions are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
