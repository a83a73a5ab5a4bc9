/*
 * Favourited article entry. Its underscored field names match the JSON keys exactly, and art_id
 * and catid stay strings rather than numbers.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class InformationCollectionEntity {

    private String art_id;
    private String catid;
    private String catname;
    private String title;
    private String thumb;
    private String collect_time_new;

    public String getArt_id() {
        return art_id;
    }

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCollect_time_new() {
        return collect_time_new;
    }
}
