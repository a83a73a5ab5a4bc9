/*
 * id and title come from JSON. drawable is an int that callers may set afterwards and that
 * defaults to 0.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class HomeCategoryEntity {

    private String id;
    private String title;
    private int drawable;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
