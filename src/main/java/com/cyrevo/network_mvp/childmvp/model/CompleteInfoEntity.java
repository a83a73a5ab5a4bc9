/*
 * Read-only profile-completeness data: aim_major and aim_major_name, aim_school and aim_school_id,
 * exam_time, and an int isComplete.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class CompleteInfoEntity {

    private String aim_major;
    private String aim_major_name;
    private String aim_school;
    private String aim_school_id;
    private String exam_time;
    private int isComplete;

    public String getAim_major() {
        return aim_major;
    }

    public String getAim_major_name() {
        return aim_major_name;
    }

    public String getAim_school() {
        return aim_school;
    }

    public String getAim_school_id() {
        return aim_school_id;
    }

    public String getExam_time() {
        return exam_time;
    }

    /**
     * Int flag, not boolean, so the caller decides which values count as complete; a missing key
     * reads as 0.
     */
    public int getIsComplete() {
        return isComplete;
    }
}
