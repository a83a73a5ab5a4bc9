// Stand-in for the Umeng share/login SDK (not served here). The sign-in service is not rebuilt: every platform
// counts as installed, and getPlatformInfo answers, as the platform's app would after the user agrees, with a
// stand-in identity of that platform for this device (kept in the app's preferences, so the same identity
// comes back on the next login).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0, ACTION_DELETE = 1, ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) { this.config = config; }
    /**
     * Always true here; Umeng's checks whether the platform's app is installed.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) { return true; }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    public void release() { }

    /**
     * No platform app is opened: onStart runs at once, then onComplete is posted to the main
     * thread with a random id kept in preferences; Umeng's returns the platform's real profile.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        Map<String, String> user = identity(activity, platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, user));
    }

    /** The platform's user on this device: made on first use and kept. */
    private static Map<String, String> identity(Context context, SHARE_MEDIA platform) {
        SharedPreferences p = context.getSharedPreferences("umeng_standin_identity", Context.MODE_PRIVATE);
        String uid = p.getString(platform.name(), null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            p.edit().putString(platform.name(), uid).apply();
        }
        Map<String, String> m = new HashMap<>();
        m.put("uid", uid);
        m.put("openid", uid);
        m.put("unionid", uid);
        m.put("name", platform.name().toLowerCase() + "_" + uid.substring(0, 6));
        m.put("gender", "");
        m.put("iconurl", "");
        m.put("accessToken", uid);
        return m;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
    }
}
