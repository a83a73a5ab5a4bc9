// Stand-in for the Polyv cloud-class SDK (com.easefun.polyv.cloudclass): live client settings holder.
package com.easefun.polyv.cloudclass.config;

import android.app.Application;

public class PolyvLiveSDKClient {
    private static final PolyvLiveSDKClient INSTANCE = new PolyvLiveSDKClient();
    private Application application;
    private String appId, appSecret;
    private boolean httpDns;

    public static PolyvLiveSDKClient getInstance() { return INSTANCE; }
    public void initContext(Application application) { this.application = application; }
    public void enableHttpDns(boolean enable) { httpDns = enable; }

    public void setAppIdSecret(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
