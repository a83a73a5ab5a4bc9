// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): keeps the settings the app gives it (the config
// string is kept as is, not decoded), the download folder and the saved play positions.
package com.easefun.polyvsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.easefun.polyvsdk.vo.PolyvPathProgressVO;
import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();
    public static final String PLACEHOLDER_USER_ID = "polyv_user";
    public boolean mutilAccount;
    private Context context;
    private String config, aeskey, iv, userId, viewerId;
    private File downloadDir;
    private final VideoProgressService progressService = new VideoProgressService();

    public static PolyvSDKClient getInstance() { return INSTANCE; }

    public void setConfig(String config, String aeskey, String iv) {
        this.config = config;
        this.aeskey = aeskey;
        this.iv = iv;
    }

    public void settingsWithConfigString(String config, String aeskey, String iv) { setConfig(config, aeskey, iv); }

    /**
     * Only userId is kept; secretKey, readToken and writeToken are dropped, whereas the library
     * keeps them for its requests.
     */
    public void settingsWithUserid(String userId, String secretKey, String readToken, String writeToken) { this.userId = userId; }

    public void initSetting(Context context) { this.context = context.getApplicationContext(); }

    public void initDatabaseService(Context context) { initSetting(context); }

    public void startService(Context context, Class<?> serviceClass) {
        try {
            context.startService(new Intent(context, serviceClass));
        } catch (RuntimeException ignored) {
        }
    }

    public Context getContext() { return context; }
    public void setDownloadDir(File dir) { downloadDir = dir; }
    public File getDownloadDir() { return downloadDir; }
    public void setViewerId(String viewerId) { this.viewerId = viewerId; }

    public String getUserId() {
        if (userId != null && !userId.isEmpty()) return userId;
        return viewerId != null && !viewerId.isEmpty() ? viewerId : PLACEHOLDER_USER_ID;
    }

    public VideoProgressService getVideoProgressService() { return progressService; }

    /** Play positions (ms) by vid, in SharedPreferences once a context is known. */
    public class VideoProgressService {
        private final java.util.Map<String, Integer> memory = new java.util.HashMap<>();

        private SharedPreferences prefs() { return context == null ? null : context.getSharedPreferences("polyv_video_progress", Context.MODE_PRIVATE); }

        public PolyvPathProgressVO getVideoProgress(String vid) {
            SharedPreferences p = prefs();
            Integer progress = p != null ? (p.contains(vid) ? p.getInt(vid, 0) : null) : memory.get(vid);
            return progress == null ? null : new PolyvPathProgressVO(vid, progress, System.currentTimeMillis());
        }

        public void saveVideoProgress(String vid, int progress) {
            SharedPreferences p = prefs();
            if (p != null) p.edit().putInt(vid, progress).apply();
            else memory.put(vid, progress);
        }
    }
}
