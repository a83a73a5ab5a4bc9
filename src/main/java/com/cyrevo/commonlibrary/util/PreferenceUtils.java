/*
 * Static wrapper over one SharedPreferences file. init picks the file name, using the application
 * context. If nothing called init, the first read or write opens a default file through the
 * utilcode library's Utils.getApp(). Writes use apply, which updates memory at once and saves to
 * disk in the background.
 */
package com.cyrevo.commonlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class PreferenceUtils {
    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        // A later call to init swaps the file for all following calls.
        if (sp == null) init(Utils.getApp(), "kaoyan_shared");
        return sp;
    }

    public static int getInt(String key, int def) { return sp().getInt(key, def); }
    public static String getString(String key, String def) { return sp().getString(key, def); }
    public static void putInt(String key, int value) { sp().edit().putInt(key, value).apply(); }
    public static void putBool(String key, boolean value) { sp().edit().putBoolean(key, value).apply(); }
    public static void putString(String key, String value) { sp().edit().putString(key, value).apply(); }
}
