// Stand-in for the Umeng SDK (not served here): records settings, does no network work.
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) { needAuthOnGetUserInfo = need; return this; }
}
