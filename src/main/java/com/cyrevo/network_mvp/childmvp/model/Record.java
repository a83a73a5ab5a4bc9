/*
 * A record linking a user (userid, uid) to a course_id, lesson_id and name, plus a long date. The
 * Integer ids can be null, unlike int, so callers that unbox getCourse_id or getLesson_id must
 * check for null first. userid and uid can be set but have no getter here, and date has a getter
 * but no setter.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class Record {

    private Integer userid;
    private String uid;
    private Integer course_id;
    private Integer lesson_id;
    private String name;
    private long date;

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Integer getCourse_id() {
        return course_id;
    }

    public void setCourse_id(Integer course_id) {
        this.course_id = course_id;
    }

    public Integer getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(Integer lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDate() {
        return date;
    }
}
