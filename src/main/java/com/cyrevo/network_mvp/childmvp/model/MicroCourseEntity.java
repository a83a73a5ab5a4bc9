/*
 * Carries one micro-course list item: identity, title, thumbnail, description, input time, url and
 * counters. Every field is a String with only a getter, including comment_number, good, views and
 * duration. Callers must parse these before doing arithmetic and must handle null when a field was
 * not supplied.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class MicroCourseEntity {

    private String id;
    private String title;
    private String thumb;
    private String description;
    private String inputtime;
    private String url;
    private String comment_number;
    private String duration;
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

    public String getDescription() {
        return description;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getUrl() {
        return url;
    }

    public String getComment_number() {
        return comment_number;
    }

    public String getDuration() {
        return duration;
    }

    public String getGood() {
        return good;
    }

    public String getViews() {
        return views;
    }
}
