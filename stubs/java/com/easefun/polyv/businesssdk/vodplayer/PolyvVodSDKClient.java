// Stand-in for the Polyv cloud-class SDK (com.easefun.polyv.businesssdk): VOD client settings holder.
package com.easefun.polyv.businesssdk.vodplayer;

public class PolyvVodSDKClient {
    private static final PolyvVodSDKClient INSTANCE = new PolyvVodSDKClient();
    private String config, aeskey, iv, appId, appSecret;

    public static PolyvVodSDKClient getInstance() { return INSTANCE; }

    public void setConfig(String config, String aeskey, String iv) {
        this.config = config;
        this.aeskey = aeskey;
        this.iv = iv;
    }

    public void initConfig(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
