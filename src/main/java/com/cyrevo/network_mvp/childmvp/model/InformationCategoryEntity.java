/*
 * Category holding both a catname and a name string, read-only.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class InformationCategoryEntity {

    private String catname;
    private String name;

    public String getCatname() {
        return catname;
    }

    public String getName() {
        return name;
    }
}
