/*
 * Wraps one boolean flag passed in at construction, read with isUpdateMyCourse and replaceable
 * through setUpdateMyCourse.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class EBUpdateMyCourse {
    private boolean isUpdateMyCourse;

    public EBUpdateMyCourse(boolean isUpdateMyCourse) {
        this.isUpdateMyCourse = isUpdateMyCourse;
    }

    public boolean isUpdateMyCourse() {
        return isUpdateMyCourse;
    }

    public void setUpdateMyCourse(boolean updateMyCourse) {
        isUpdateMyCourse = updateMyCourse;
    }
}
