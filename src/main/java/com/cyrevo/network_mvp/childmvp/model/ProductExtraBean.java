/*
 * Holds a single Teacher string, which is null until set.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class ProductExtraBean {

    private String Teacher;

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String teacher) {
        Teacher = teacher;
    }
}
