/*
 * Request parameters that identify one piece of content for a user: userid, appid, appproductid,
 * typeid and contentid, all Strings set through setters. There are no getters, so the values leave
 * the object only through code that reads its fields directly, such as a serializer.
 */
package com.cyrevo.network_mvp.childmvp.model.net;

public class ControllerOneParam {

    private String userid;
    private String appid;
    private String appproductid;
    private String typeid;
    private String contentid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppproductid(String appproductid) {
        this.appproductid = appproductid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }
}
