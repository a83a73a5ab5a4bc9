/*
 * Sets the status bar colour and, from Android M up, whether its icons are dark. All three public
 * calls go through one routine that takes a colour, a light-mode choice and a translucency choice.
 * Each call rewrites the window flags and the decor's layout flags, so the last call wins.
 */
package com.cyrevo.commonlibrary.view.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colour and icon brightness. */
public class Eyes {
    private static void apply(Activity activity, int color, boolean lightMode, boolean translucent) {
        // Does nothing for a null activity or below Lollipop, where Window.setStatusBarColor does
        // not exist.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // Layout flags left by an earlier translucent call are cleared first, so a plain colour
        // call puts the content back below the bar.
        int flags = decor.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (translucent) flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        apply(activity, color, false, false);
    }

    public static void setStatusBarLightMode(Activity activity, int color) {
        apply(activity, color, true, Color.alpha(color) == 0);
    }

    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        apply(activity, hideStatusBarBackground ? Color.TRANSPARENT : 0x40000000, false, true);
    }
}
