/*
 * Plain mutable holder pairing a merchant code, a Companion number and a PlayParam with a nested
 * RoomBean, reached through getters and setters that do no checks.
 */
package com.cyrevo.module.course.model;

public class LiveRoomBean {

    private String MerchantCode;

    public String getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        MerchantCode = merchantCode;
    }

    private int Companion;
    private PlayParam Param;
    /**
     * RoomBean carries its own MerchantCode, Companion and Param; nothing here keeps those in step
     * with this object's fields.
     */
    private RoomBean LessonInfo;

    public int getCompanion() {
        return Companion;
    }

    public void setCompanion(int companion) {
        Companion = companion;
    }

    public PlayParam getParam() {
        return Param;
    }

    public void setParam(PlayParam param) {
        Param = param;
    }

    public RoomBean getLessonInfo() {
        return LessonInfo;
    }

    public void setLessonInfo(RoomBean lessonInfo) {
        LessonInfo = lessonInfo;
    }
}
