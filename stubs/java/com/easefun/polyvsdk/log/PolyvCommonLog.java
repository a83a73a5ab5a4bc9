// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): logging over android.util.Log.
package com.easefun.polyvsdk.log;

import android.util.Log;

public class PolyvCommonLog {
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}
