/*
 * Immutable result of a note edit: the note id and whether it succeeded, both fixed by the
 * constructor.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class CourseNoteEditBean {

    private int id;
    private boolean success;

    public CourseNoteEditBean(int id, boolean success) {
        this.id = id;
        this.success = success;
    }

    public int getId() {
        return id;
    }

    public boolean isSuccess() {
        return success;
    }
}
