// Stand-in for MPermissions (not served here): the annotated grant/deny handlers it would dispatch to are not used by the app.
package com.zhy.m.permission;

public class MPermissions {
    /**
     * The results are dropped here, while MPermissions itself calls the target's grant or deny
     * handler for that request code.
     */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) { }
}
