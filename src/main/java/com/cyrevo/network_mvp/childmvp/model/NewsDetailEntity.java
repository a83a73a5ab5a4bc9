/*
 * Detail of one news item: title, content, input time and keywords, all Strings with only getters,
 * so each may be null if not supplied.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class NewsDetailEntity {

    private String title;
    private String content;
    private String inputtime;
    private String keywords;

    public String getTitle() {
        return title;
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
}
