// Stand-in for the Umeng SDK (not served here): records settings, does no network work.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);
    void onFailure(String code, String desc);
}
