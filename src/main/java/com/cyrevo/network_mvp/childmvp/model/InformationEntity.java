/*
 * Read-only article list item: id, title, catname, catsid, thumb, type, inputtime, comment_number
 * and url.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class InformationEntity {

    private String id;
    private String title;
    private String catname;
    private String catsid;
    private String thumb;
    /**
     * type is a String, so callers must compare it as text rather than numerically.
     */
    private String type;
    private String inputtime;
    /**
     * Comment count kept as a string, as in HomeRecommendEntity, so it must be parsed before any
     * arithmetic.
     */
    private String comment_number;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCatname() {
        return catname;
    }

    public String getCatsid() {
        return catsid;
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getComment_number() {
        return comment_number;
    }

    public String getUrl() {
        return url;
    }
}
