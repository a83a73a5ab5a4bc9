// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.support;

import android.os.Bundle;

public class ParameterSupport {
    public static String getString(Bundle bundle, String key, String defaultValue) {
        if (bundle == null || !bundle.containsKey(key)) return defaultValue;
        Object v = bundle.get(key);
        return v == null ? null : v.toString();
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        Object v = bundle == null ? null : bundle.get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return v instanceof String ? Integer.parseInt((String) v) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long getLong(Bundle bundle, String key, long defaultValue) {
        Object v = bundle == null ? null : bundle.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v instanceof String ? Long.parseLong((String) v) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        Object v = bundle == null ? null : bundle.get(key);
        if (v instanceof Boolean) return (Boolean) v;
        return v instanceof String ? Boolean.parseBoolean((String) v) : defaultValue;
    }
}
