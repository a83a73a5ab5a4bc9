// Stand-in for the Umeng SDK (not served here): records settings, does no network work.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    static boolean logEnabled;
    static String appKey;

    public static void preInit(Context context, String key, String channel) { appKey = key; }
    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) { appKey = key; }
    /**
     * This stub leaves appKey unset, whereas Umeng reads the app key and channel from the manifest
     * in this overload.
     */
    public static void init(Context context, int deviceType, String pushSecret) { }
    public static void setLogEnabled(boolean enabled) { logEnabled = enabled; }
}
