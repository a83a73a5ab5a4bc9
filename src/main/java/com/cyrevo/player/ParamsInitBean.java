/*
 * Serializable holder of eight string values, each exposed through a plain getter and setter with
 * no validation or defaults, so every field stays null until it is set. Being Serializable, an
 * instance can be passed whole as an Intent or Bundle extra.
 */
package com.cyrevo.player;

import java.io.Serializable;

public class ParamsInitBean implements Serializable {

    private String aeskey;
    private String iv;
    private String config;
    private String Replay_User_ID;
    private String Replay_SecretKey;
    private String UserID;
    private String Live_AppID;
    private String Live_AppSecret;

    public String getAeskey() {
        return aeskey;
    }

    public void setAeskey(String aeskey) {
        this.aeskey = aeskey;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getReplay_User_ID() {
        return Replay_User_ID;
    }

    /**
     * The parameter name differs from the field only in case, so the capitalised field is not
     * shadowed and the bare assignment writes to it without this.
     */
    public void setReplay_User_ID(String replay_User_ID) {
        Replay_User_ID = replay_User_ID;
    }

    public String getReplay_SecretKey() {
        return Replay_SecretKey;
    }

    public void setReplay_SecretKey(String replay_SecretKey) {
        Replay_SecretKey = replay_SecretKey;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getLive_AppID() {
        return Live_AppID;
    }

    public void setLive_AppID(String live_AppID) {
        Live_AppID = live_AppID;
    }

    public String getLive_AppSecret() {
        return Live_AppSecret;
    }

    public void setLive_AppSecret(String live_AppSecret) {
        Live_AppSecret = live_AppSecret;
    }
}
