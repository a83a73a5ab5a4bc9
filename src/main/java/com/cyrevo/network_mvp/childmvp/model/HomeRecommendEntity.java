/*
 * Recommended item: category name, a comment count kept as a string, and a nested Data with title,
 * input time and thumbnail.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class HomeRecommendEntity {

    private String catname;
    private String comment_number;
    /**
     * This refers to the nested HomeRecommendEntity.Data, which shadows the package-level Data
     * class inside this file.
     */
    private Data data;

    public String getCatname() {
        return catname;
    }

    public String getComment_number() {
        return comment_number;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String inputtime;
        private String thumb;

        public String getTitle() {
            return title;
        }

        public String getInputtime() {
            return inputtime;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
