/*
 * Single title of a feedback category, exposed read-only.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class FeedbackCategoryEntity {

    private String title;

    public String getTitle() {
        return title;
    }
}
