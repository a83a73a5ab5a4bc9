/*
 * Immutable pair of a list position and a read flag, both fixed at construction, with no
 * validation of the position.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class EBNewsCourseIsRead {

    private int position;
    private boolean read;

    public EBNewsCourseIsRead(int position, boolean read) {
        this.position = position;
        this.read = read;
    }

    public int getPosition() {
        return position;
    }

    public boolean isRead() {
        return read;
    }
}
