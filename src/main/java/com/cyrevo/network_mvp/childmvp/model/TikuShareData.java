/*
 * Content for sharing: a title, a description, the target url and an image url, all Strings that
 * stay null unless supplied.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class TikuShareData {

    private String title;
    private String description;
    private String url;
    private String imgurl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImgurl() {
        return imgurl;
    }
}
