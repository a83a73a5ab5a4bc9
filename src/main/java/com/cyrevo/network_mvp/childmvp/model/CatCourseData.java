/*
 * Read-only course item in a category list. Every field is a String, including counts such as
 * commentcount, good and views, so callers must parse numbers themselves and handle null when a
 * key is absent.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class CatCourseData {

    private String id;
    private String title;
    private String thumb;
    private String url;
    private String commentcount;
    private String good;
    private String views;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public String getGood() {
        return good;
    }

    public String getViews() {
        return views;
    }
}
