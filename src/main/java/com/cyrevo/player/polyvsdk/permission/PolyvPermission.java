/*
 * Requests the runtime permissions tied to an operation type and calls back once all are held.
 * applyPermission checks each permission on API 23 and later. It calls back at once when none is
 * missing, and otherwise asks the system with a request code of the base plus the type's ordinal.
 * The host activity must pass its permission result to operationHasPermission, which maps the code
 * back to the type and re-checks. On refusal the host calls makePostRequestSnack.
 */
package com.cyrevo.player.polyvsdk.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放和下载前申请所需的运行时权限；已全部授予时直接回调
 */
public class PolyvPermission {

    public enum OperationType {
        play(Manifest.permission.READ_PHONE_STATE),
        download(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        playAndDownload(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        final String[] permissions;

        OperationType(String... permissions) {
            this.permissions = permissions;
        }
    }

    public interface ResponseCallback {
        void callback(OperationType operationType);
    }

    /**
     * Request codes run from the base to base+2, one per OperationType constant, e.g. download
     * gives 0x3101.
     */
    private static final int REQUEST_CODE_BASE = 0x3100;
    private ResponseCallback responseCallback;
    protected Activity activity;

    public void setResponseCallback(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    public void applyPermission(Activity activity, OperationType type) {
        this.activity = activity;
        List<String> missing = new ArrayList<>();
        // Below API 23 nothing is checked, so the list stays empty and the callback fires
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String p : type.permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
        }
        if (missing.isEmpty()) granted(type);
        else ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_BASE + type.ordinal());
    }

    /** 权限申请结果：本类发起的请求且已全部授予时返回 true */
    public boolean operationHasPermission(int requestCode) {
        int index = requestCode - REQUEST_CODE_BASE;
        // Returns false for codes not issued by this class, or before any applyPermission has set
        // the activity.
        if (activity == null || index < 0 || index >= OperationType.values().length) return false;
        // Re-checks every permission of the type, not just the ones requested. It does not fire
        // the callback itself.
        for (String p : OperationType.values()[index].permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** 权限被拒时提示用户到设置中开启 */
    public void makePostRequestSnack() {
        if (activity != null) Toast.makeText(activity, "权限被拒绝，请在系统设置中开启相关权限", Toast.LENGTH_SHORT).show();
    }

    protected void granted(OperationType type) {
        if (responseCallback != null) responseCallback.callback(type);
    }
}
