/*
 * Mutable Serializable lesson record. It mixes playback identifiers (vid, uid, url, fileName,
 * bitrate), ownership (userid, course_id), state (status, encstat and the size strings) and a
 * checked flag. Most numeric fields are boxed Integers that stay null until set, while encstat is
 * a primitive int that defaults to 0. Every field, including checked, is written when the object
 * is serialized.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;

public class Lesson implements Serializable {

    /**
     * _id and lessonid are separate fields with separate accessors; setting one does not change
     * the other.
     */
    private Integer _id;
    private Integer lessonid;
    private Integer course_id;
    private Integer userid;
    private Integer type;
    private Integer status;
    private Integer bitrate;
    /**
     * Setter only: sort_order can be stored but is never read back through this class.
     */
    private Integer sort_order;
    private int encstat;
    private String name;
    private String uid;
    private String vid;
    private String url;
    private String fileName;
    /**
     * Sizes are kept as strings, so callers parse them before comparing or computing progress.
     */
    private String total_size;
    /**
     * Like sort_order, downloaded_size has only a setter.
     */
    private String downloaded_size;
    private boolean checked;

    /**
     * Boxed getters return null when unset; assigning the result to an int throws
     * NullPointerException.
     */
    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public Integer getLessonid() {
        return lessonid;
    }

    public void setLessonid(Integer lessonid) {
        this.lessonid = lessonid;
    }

    public Integer getCourse_id() {
        return course_id;
    }

    public void setCourse_id(Integer course_id) {
        this.course_id = course_id;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getBitrate() {
        return bitrate;
    }

    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public void setSort_order(Integer sort_order) {
        this.sort_order = sort_order;
    }

    public int getEncstat() {
        return encstat;
    }

    public void setEncstat(int encstat) {
        this.encstat = encstat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * These accessors use lower-case property names (getfileName, gettotal_size), and callers must
     * use exactly these spellings.
     */
    public String getfileName() {
        return fileName;
    }

    public void setfileName(String fileName) {
        this.fileName = fileName;
    }

    public String gettotal_size() {
        return total_size;
    }

    public void settotal_size(String total_size) {
        this.total_size = total_size;
    }

    public void setdownloaded_size(String downloaded_size) {
        this.downloaded_size = downloaded_size;
    }
}
