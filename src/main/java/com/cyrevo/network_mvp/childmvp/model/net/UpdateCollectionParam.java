/*
 * Request parameters for changing a collection: user, app id, app name, app product, content id, a
 * type and a status. All are Strings set through setters, with no getters.
 */
package com.cyrevo.network_mvp.childmvp.model.net;

public class UpdateCollectionParam {

    private String userid;
    private String appid;
    private String appname;
    private String appproductid;
    private String contentid;
    private String type;
    private String status;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setAppproductid(String appproductid) {
        this.appproductid = appproductid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * status is a String, so the caller must format whatever value the request expects as text.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
