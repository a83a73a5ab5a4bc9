/*
 * Holds configuration as a nested PolyvInfo object with two text values, an app id and an app key,
 * each set and read through plain accessors.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;

/**
 * 配置中心实体类
 */
public class ConfigurationCenterEntity {
    private PolyvInfo polyv;

    public PolyvInfo getPolyv() {
        return polyv;
    }

    public void setPolyv(PolyvInfo polyv) {
        this.polyv = polyv;
    }

    /**
     * Static nested and Serializable on its own, so a PolyvInfo can be serialized without the
     * outer entity, which is not Serializable.
     */
    public static class PolyvInfo implements Serializable{

        private String api_live_appid;
        private String api_live_appkey;

        public String getApi_live_appid() {
            return api_live_appid;
        }

        public void setApi_live_appid(String api_live_appid) {
            this.api_live_appid = api_live_appid;
        }

        public String getApi_live_appkey() {
            return api_live_appkey;
        }

        public void setApi_live_appkey(String api_live_appkey) {
            this.api_live_appkey = api_live_appkey;
        }
    }

}
