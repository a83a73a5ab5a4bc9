/*
 * Login result: top-level identity, token, avatar and state fields plus a nested UserInfo with the
 * full profile. userId, userName, accessToken, studentId, avatarUrl and offlinePaymentUser exist
 * at both levels as separate fields. The two copies can therefore differ, and nothing here keeps
 * them in step.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class UserInfoEntity {

    private int userId;
    private String userName;
    private String accessToken;
    private String studentId;
    private String avatarUrl;
    /**
     * tipAlterPasswdTag and loginState are ints that read 0 when absent. isPasswordDefault is a
     * String, so compare it as text rather than as a boolean.
     */
    private int tipAlterPasswdTag;
    private String isPasswordDefault;
    private int loginState;
    private boolean offlinePaymentUser;
    /**
     * getUserInfo returns null if the nested profile was not supplied.
     */
    private UserInfo userInfo;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getTipAlterPasswdTag() {
        return tipAlterPasswdTag;
    }

    public String getIsPasswordDefault() {
        return isPasswordDefault;
    }

    public int getLoginState() {
        return loginState;
    }

    public boolean isOfflinePaymentUser() {
        return offlinePaymentUser;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
