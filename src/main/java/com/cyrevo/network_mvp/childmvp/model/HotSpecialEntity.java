/*
 * Hot-topic entry with name, thumbnail and url, all read-only strings.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class HotSpecialEntity {

    private String name;
    private String thumb;
    private String url;

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}
