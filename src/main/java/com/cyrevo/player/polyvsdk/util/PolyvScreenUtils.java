/*
 * Static helpers that switch an activity between sensor landscape and fixed portrait and toggle
 * the fullscreen window flag. They also size a 16:9 player from the display metrics and cache the
 * last height computed.
 */
package com.cyrevo.player.polyvsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 播放器横竖屏切换和尺寸工具
 */
public class PolyvScreenUtils {
    /**
     * Stays zero until generateHeight16_9 has run. getHeight16_9 returns this cached value, which
     * can lag behind a later screen change.
     */
    private static int height16_9;

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 竖屏时恢复状态栏，横屏时保持全屏 */
    public static void reSetStatusBar(Activity activity) {
        // Reads the current configuration, so if it still reports landscape right after a portrait
        // request, the status bar stays hidden.
        if (isLandscape(activity)) hideStatusBar(activity);
        else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 屏幕当前的宽高 */
    public static int[] getNormalWH(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** 按屏幕短边计算 16:9 的播放器高度 */
    public static int generateHeight16_9(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Uses the short side so the result is the same in either orientation, e.g. 1080x2340
        // gives 607.
        height16_9 = Math.min(dm.widthPixels, dm.heightPixels) * 9 / 16;
        return height16_9;
    }

    public static int getHeight16_9() {
        return height16_9;
    }
}
