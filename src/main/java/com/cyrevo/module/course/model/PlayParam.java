/*
 * Serializable, so an instance can go into an Intent or Bundle as an extra. vid and uid have
 * setters; channelNum only has a getter.
 */
package com.cyrevo.module.course.model;

public class PlayParam implements java.io.Serializable {

    private String vid;
    private String uid;
    private String channelNum;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getChannelNum() {
        return channelNum;
    }
}
