/*
 * Subclass of the app's Tools that adds DPtoPX. The other three helpers pass their argument
 * straight to the common library's Tools.
 */
package com.galverel.utils;

import android.content.Context;

/** The app's Tools (network state, device id, sign, ...) plus the helpers the galverel screens add. */
public class Tools extends com.cyrevo.kaoyan.utils.Tools {
    public static int DPtoPX(int dp, Context context) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isEmoji(String s) {
        return com.cyrevo.commonlibrary.util.Tools.isEmoji(s);
    }

    public static boolean validatePhone(String phone) {
        return com.cyrevo.commonlibrary.util.Tools.validatePhone(phone);
    }

    public static String getHidePhone(String phone) {
        return com.cyrevo.commonlibrary.util.Tools.getHidePhone(phone);
    }
}
