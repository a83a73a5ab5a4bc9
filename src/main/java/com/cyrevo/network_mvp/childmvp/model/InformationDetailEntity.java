/*
 * Read-only article detail: text fields, a like count and related articles. Every string stays as
 * received, including inputtime and keywords.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class InformationDetailEntity {

    private String title;
    private String catname;
    private String content;
    private String inputtime;
    private String keywords;
    private String thumb;
    private String url;
    /**
     * int, so a missing count reads as 0 rather than null.
     */
    private int praise_number;
    /**
     * Related articles reuse InformationEntity, the same shape as list items; the list is null,
     * not empty, when the key is absent.
     */
    private List<InformationEntity> relate_articles;

    public String getTitle() {
        return title;
    }

    public String getCatname() {
        return catname;
    }

    public String getContent() {
        return content;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public int getPraise_number() {
        return praise_number;
    }

    public List<InformationEntity> getRelate_articles() {
        return relate_articles;
    }
}
