/*
 * Serializable announcement record read from JSON: id, title, content, time and an int status.
 * Status is the only field with a setter, so callers can change it locally after loading.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;

public class AnnouceEntity implements Serializable {

    private String msgId;
    private String title;
    private String content;
    private String msgTime;
    private int status;

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
