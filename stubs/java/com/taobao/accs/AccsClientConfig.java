// Stand-in for Taobao ACCS/Agoo (Umeng push channel, not served here): stores the configuration only.
package com.taobao.accs;

public class AccsClientConfig {
    private final String appKey, appSecret, tag;

    AccsClientConfig(Builder b) { appKey = b.appKey; appSecret = b.appSecret; tag = b.tag; }
    public String getAppKey() { return appKey; }
    public String getTag() { return tag; }

    public static class Builder {
        String appKey, appSecret, tag;
        public Builder setAppKey(String key) { appKey = key; return this; }
        public Builder setAppSecret(String secret) { appSecret = secret; return this; }
        public Builder setTag(String tag) { this.tag = tag; return this; }
        public AccsClientConfig build() { return new AccsClientConfig(this); }
    }
}
