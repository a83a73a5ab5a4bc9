/*
 * Package and course names with a list of DataDetailBean books. It is read-only, and bookList is
 * null, not empty, when the key is absent.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class DataBean {

    private String packageName;
    private String courseName;
    private List<DataDetailBean> bookList;

    public String getPackageName() {
        return packageName;
    }

    public String getCourseName() {
        return courseName;
    }

    public List<DataDetailBean> getBookList() {
        return bookList;
    }
}
