/*
 * One hot keyword's name, read-only and null when the key is absent.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class HotKeywordsEntity {

    private String name;

    public String getName() {
        return name;
    }
}
