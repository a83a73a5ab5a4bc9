/*
 * One static timestamp serves every caller, and a rejected click does not restart the window.
 * Clicks at 0, 600 and 1100 ms give false, true, false.
 */
package com.cyrevo.kaoyan.utils;

public class OnClickUtill {
    private static long lastClickTime;

    /** True when called again within 1 s of the last accepted click. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) return true;
        lastClickTime = now;
        return false;
    }
}
