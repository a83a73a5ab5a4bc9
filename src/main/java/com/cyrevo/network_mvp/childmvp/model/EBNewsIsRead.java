/*
 * Same shape as EBNewsCourseIsRead, but a distinct type, so one cannot be passed where the other
 * is expected.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class EBNewsIsRead {

    private int position;
    private boolean read;

    public EBNewsIsRead(int position, boolean read) {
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
