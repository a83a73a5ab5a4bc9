/*
 * Asks at runtime for the camera and storage permission groups through the utilcode
 * PermissionUtils builder. It runs the caller's success lambda when they are granted, and shows a
 * short toast when any of them is refused.
 */
package com.cyrevo.kaoyan.common.helper

import android.content.Context
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyrevo.kaoyan.common.R

object PermissionHelper {
    fun getStoragePermission(context: Context, success: () -> Unit) {
        PermissionUtils.permission("CAMERA", "STORAGE")
            .callback(object : PermissionUtils.FullCallback {
                // Only this branch calls success, so the caller's code never runs after a refusal.
                override fun onGranted(permissionsGranted: List<String>) {
                    success()
                }

                override fun onDenied(
                    permissionsDeniedForever: List<String>,
                    permissionsDenied: List<String>
                ) {
                    ToastUtils.showShort(R.string.wd_permission_gallery)
                    if (permissionsDeniedForever.isNotEmpty()) {
                    }
                }
            }).request()
    }
}
