// Stand-in for the Umeng SDK (not served here): records settings, does no network work.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    public static class Platform {
        private final String appid, appkey;
        Platform(String appid, String appkey) { this.appid = appid; this.appkey = appkey; }
        public String getAppid() { return appid; }
        public String getAppSecret() { return appkey; }
    }

    private static final Map<SHARE_MEDIA, Platform> configs = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String id, String secret) {
        configs.put(SHARE_MEDIA.WEIXIN, new Platform(id, secret));
        configs.put(SHARE_MEDIA.WEIXIN_CIRCLE, new Platform(id, secret));
    }
    /**
     * redirectUrl is dropped here; Umeng's config keeps it for the Weibo sign-in.
     */
    public static void setSinaWeibo(String key, String secret, String redirectUrl) { configs.put(SHARE_MEDIA.SINA, new Platform(key, secret)); }
    public static void setQQZone(String id, String key) {
        configs.put(SHARE_MEDIA.QQ, new Platform(id, key));
        configs.put(SHARE_MEDIA.QZONE, new Platform(id, key));
    }
    public static Platform getPlatform(SHARE_MEDIA media) {
        Platform p = configs.get(media);
        return p != null ? p : new Platform("", "");
    }
}
