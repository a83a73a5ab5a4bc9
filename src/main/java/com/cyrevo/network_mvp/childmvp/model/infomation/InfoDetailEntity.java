/*
 * Full detail of one information article: text fields, a keyword list, origin and thumbnail, a
 * share link, a numeric top_catid, counters, and a list of related articles. relate_info reuses
 * InfoEntity.InfoChildren, so related entries have the same shape as list items.
 */
package com.cyrevo.network_mvp.childmvp.model.infomation;

import java.util.List;

public class InfoDetailEntity {

    private String id;
    private String title;
    private String description;
    private String content;
    private String inputtime;
    /**
     * keywords is a list here, whereas NewsDetailEntity keeps keywords as a single String.
     */
    private List<String> keywords;
    private String origin;
    private String thumb;
    private String share_url;
    private int top_catid;
    /**
     * like_nums is a String but click_nums is a double, so the two counters need different
     * handling. A double click count prints with a fractional part, for example 12.0 for twelve,
     * unless it is formatted.
     */
    private String like_nums;
    private double click_nums;
    private List<InfoEntity.InfoChildren> relate_info;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getInputtime() {
        return inputtime;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getOrigin() {
        return origin;
    }

    public String getThumb() {
        return thumb;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getTop_catid() {
        return top_catid;
    }

    public String getLike_nums() {
        return like_nums;
    }

    public double getClick_nums() {
        return click_nums;
    }

    public List<InfoEntity.InfoChildren> getRelate_info() {
        return relate_info;
    }
}
