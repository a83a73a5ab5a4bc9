package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class HomeRecommendEntity {

    private String catname;
    private String comment_number;
    private List<Object> data;

    public String getCatname() {
        return catname;
    }

    public String getComment_number() {
        return comment_number;
    }

    public List<Object> getData() {
        return data;
    }
}
