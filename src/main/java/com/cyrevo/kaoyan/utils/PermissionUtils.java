/*
 * Builds a Chinese hint that asks the user to grant an Android permission from the settings
 * screen. The permission constant is first mapped to a short label, and that label is put into the
 * sentence.
 */
package com.cyrevo.kaoyan.utils;

import android.Manifest;

public class PermissionUtils {
    public static String setHintLanguage(String tempPermissions) {
        // READ_PHONE_STATE, either storage permission, CAMERA and ACCESS_COARSE_LOCATION map to a
        // label. Any other permission falls through unchanged, so its raw constant appears twice
        // in the hint. A null argument throws NullPointerException at this switch.
        switch (tempPermissions) {
            case Manifest.permission.READ_PHONE_STATE:
                tempPermissions = "电话";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                tempPermissions = "存储";
                break;
            case Manifest.permission.CAMERA:
                tempPermissions = "相机";
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                tempPermissions = "位置信息";
                break;
        }
        return "请在设置-权限-" + tempPermissions + "选项中, 允许星辰学堂访问您的" + tempPermissions + "权限, 以便正常使用该应用";
    }
}
