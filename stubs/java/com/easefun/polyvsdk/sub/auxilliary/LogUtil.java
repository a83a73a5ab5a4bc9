// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): logging over android.util.Log.
package com.easefun.polyvsdk.sub.auxilliary;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}
