// Stand-in for the Polyv cloud-class SDK (com.easefun.polyv.linkmic): link-mic client settings holder.
package com.easefun.polyv.linkmic;

public class PolyvLinkMicClient {
    private static final PolyvLinkMicClient INSTANCE = new PolyvLinkMicClient();
    private String appId, appSecret;

    public static PolyvLinkMicClient getInstance() { return INSTANCE; }

    public void setAppIdSecret(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
