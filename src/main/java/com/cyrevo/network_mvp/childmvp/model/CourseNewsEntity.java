/*
 * Plain holder pairing a total count with a list of AnnouceEntity messages, read and written only
 * through its getters and setters.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class CourseNewsEntity {
    private int Total;
    private List<AnnouceEntity> Messages;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<AnnouceEntity> getMessages() {
        return Messages;
    }

    public void setMessages(List<AnnouceEntity> messages) {
        Messages = messages;
    }
}
