// Stand-in for the Polyv cloud-class SDK (com.easefun.polyv.foundationsdk): logging switch.
package com.easefun.polyv.foundationsdk.log;

public class PolyvCommonLog {
    private static boolean debug;

    public static void setDebug(boolean isDebug) { debug = isDebug; }
}
