/*
 * Holds one reply: its own ID, the ProblemID it belongs to, the text, the teacher name and a
 * creation time as a long.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;

/**
 * Plain reply record. It implements Serializable, like ProblemEntity, which holds a list
 * of these.
 */
public class ProblemReply implements Serializable {

    String ID;
    /**
     * Nothing checks that ProblemID matches the ProblemEntity whose Replies list holds this reply.
     */
    String ProblemID;
    String Content;
    /**
     * CreateDateUnix is a primitive long that defaults to 0, and nothing here converts or checks
     * it.
     */
    long CreateDateUnix;
    String TeacherName;

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getProblemID() {
        return ProblemID;
    }

    public void setProblemID(String problemID) {
        ProblemID = problemID;
    }


    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public long getCreateDateUnix() {
        return CreateDateUnix;
    }

    public void setCreateDateUnix(long createDateUnix) {
        CreateDateUnix = createDateUnix;
    }


}
