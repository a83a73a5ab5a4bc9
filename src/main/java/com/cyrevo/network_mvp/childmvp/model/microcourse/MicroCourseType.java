/*
 * A course type option: its name plus a mutable ischeck selection flag that is false until set.
 */
package com.cyrevo.network_mvp.childmvp.model.microcourse;

public class MicroCourseType {

    private String name;
    private boolean ischeck;

    public String getName() {
        return name;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
