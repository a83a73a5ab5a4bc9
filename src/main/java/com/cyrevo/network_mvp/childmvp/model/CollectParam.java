/*
 * Write-only parameter object for favourites requests: user, app, product, favourited app, type
 * and paging. Every value is a String, so numbers such as page or size are passed as text.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class CollectParam {

    private String userid;
    private String appid;
    private String appproductid;
    private String favoriteappid;
    private String typeid;
    /**
     * Nothing in the class reads these fields back; they leave only through reflection, for
     * example Gson serialization.
     */
    private String page;
    private String size;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppproductid(String appproductid) {
        this.appproductid = appproductid;
    }

    public void setFavoriteappid(String favoriteappid) {
        this.favoriteappid = favoriteappid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
