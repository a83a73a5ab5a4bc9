/*
 * Static helpers for click throttling, checking and masking strings, and querying packages and
 * settings. isFastClick is the one stateful member: a single static timestamp shared by every
 * caller in the process.
 */
package com.cyrevo.commonlibrary.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.regex.Pattern;

public class Tools {
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Every call records its time, so one click anywhere throttles the next call from anywhere
        // within 800 ms.
        boolean fast = now - lastClickTime < 800;
        lastClickTime = now;
        return fast;
    }

    public static boolean isNull(String s) {
        // Trims before comparing and ignores case, so " NULL " counts as null.
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean validatePhone(String phone) {
        // Eleven digits starting with 1, whose second digit is 3 to 9; surrounding whitespace is
        // ignored.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone.trim());
    }

    public static boolean validateEmail(String email) {
        // Requires a local part of word characters, dots, pluses or minuses, then a domain with at
        // least one dot.
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email.trim());
    }

    public static boolean isEmail(String email) {
        return validateEmail(email);
    }

    public static String getHidePhone(String phone) {
        if (phone == null || phone.length() < 11) return phone;
        // An 11-character value keeps its first three and last four characters with **** between
        // them; a longer input keeps everything from index 7.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String getHideEmail(String email) {
        if (email == null) return null;
        int at = email.indexOf('@');
        // An @ at index 0 or 1 leaves the text unchanged. Otherwise up to three characters before
        // the @ are kept, at most one fewer than the local part: a six-character local part keeps
        // three, and a two-character one keeps one.
        if (at <= 1) return email;
        int keep = Math.min(3, at - 1);
        return email.substring(0, keep) + "****" + email.substring(at);
    }

    public static String regexName(String name) {
        if (name == null) return "";
        // Only names that pass validatePhone are masked; other names are returned as given.
        return validatePhone(name) ? getHidePhone(name) : name;
    }

    public static boolean isEmoji(String s) {
        if (s == null) return false;
        for (int i = 0; i < s.length(); i++) {
            int type = Character.getType(s.charAt(i));
            // Any UTF-16 surrogate half (characters beyond the Basic Multilingual Plane, where
            // most emoji lie) or any character of category So makes the result true.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) return true;
        }
        return false;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Missing package info yields an empty string rather than an exception.
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void goToMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the intent, a short toast is shown instead.
            MToast.makeTextShort(context, "未找到应用市场").show();
        }
    }

    public static int getBrightness(Activity activity) {
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            // When the system has no stored brightness, 128 is returned, about half of the 0 to
            // 255 range.
            return 128;
        }
    }
}
