/*
 * Serializable record of one lesson: package and lesson ids, teacher and lesson names, type,
 * status and message, several video id and key fields (the Poly, CC and East ones plus CcappKey),
 * live-session status, times and channel, a trial flag, and a separate lowercase uid. Each
 * accessor reads or writes one field directly. IsTrailLesson is the only field reachable through
 * two accessor pairs.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes previously serialized instances fail to deserialize.
 */
public class LessonBean implements Serializable {

    /**
     * PackageId, LessonId, LessonType and Status are Integer wrappers, so they can be null when
     * never set; assigning a getter's result to an int, as in int id = bean.getLessonId(), then
     * throws NullPointerException.
     */
    private Integer PackageId;
    private String TeacherName;
    private String LessonName;
    private Integer LessonId;
    private Integer LessonType;
    private Integer Status;
    private String Message;
    private String PolyVid;
    private String PolyUid;
    private String CCVid;
    private String CCUid;
    private String EastVid;
    private String CcappKey;
    /**
     * The live fields are primitives, so an instance that never set them reports status 0, times 0
     * and IsTrailLesson false rather than null.
     */
    private int LiveStatus;
    private long LiveBeginTime;
    private long LiveEndTime;
    private String LiveChannelID;
    private String LiveUId;
    private boolean IsTrailLesson;

    private String uid;
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPolyUid() {
        return PolyUid;
    }

    public void setPolyUid(String polyUid) {
        PolyUid = polyUid;
    }

    /**
     * Reads and writes the same field as isIsTrailLesson and setIsTrailLesson, so both pairs
     * always agree.
     */
    public boolean isTrailLesson() {
        return IsTrailLesson;
    }

    public void setTrailLesson(boolean trailLesson) {
        IsTrailLesson = trailLesson;
    }

    public int getLiveStatus() {
        return LiveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        LiveStatus = liveStatus;
    }

    public long getLiveBeginTime() {
        return LiveBeginTime;
    }

    public void setLiveBeginTime(long liveBeginTime) {
        LiveBeginTime = liveBeginTime;
    }

    public long getLiveEndTime() {
        return LiveEndTime;
    }

    public void setLiveEndTime(long liveEndTime) {
        LiveEndTime = liveEndTime;
    }

    public String getLiveChannelID() {
        return LiveChannelID;
    }

    public void setLiveChannelID(String liveChannelID) {
        LiveChannelID = liveChannelID;
    }

    public String getLiveUId() {
        return LiveUId;
    }

    public void setLiveUId(String liveUId) {
        LiveUId = liveUId;
    }

    public String getCcappKey() {
        return CcappKey;
    }

    public void setCcappKey(String ccappKey) {
        CcappKey = ccappKey;
    }



    public Integer getPackageId() {
        return PackageId;
    }

    public void setPackageId(Integer packageId) {
        PackageId = packageId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getLessonName() {
        return LessonName;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    public Integer getLessonId() {
        return LessonId;
    }

    public void setLessonId(Integer lessonId) {
        LessonId = lessonId;
    }

    public Integer getLessonType() {
        return LessonType;
    }

    public void setLessonType(Integer lessonType) {
        LessonType = lessonType;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getPolyVid() {
        return PolyVid;
    }

    public void setPolyVid(String polyVid) {
        PolyVid = polyVid;
    }

    public String getCCVid() {
        return CCVid;
    }

    public void setCCVid(String CCVid) {
        this.CCVid = CCVid;
    }

    public String getCCUid() {
        return CCUid;
    }

    public void setCCUid(String CCUid) {
        this.CCUid = CCUid;
    }

    public String getEastVid() {
        return EastVid;
    }

    public void setEastVid(String eastVid) {
        EastVid = eastVid;
    }

    /**
     * Second accessor pair for IsTrailLesson; a value set through either pair is read back by
     * both.
     */
    public boolean isIsTrailLesson() {
        return IsTrailLesson;
    }

    public void setIsTrailLesson(boolean isTrailLesson) {
        IsTrailLesson = isTrailLesson;
    }

    /**
     * Prints every field except PolyUid and uid, labels LiveUId as LiveUid, and shows an unset
     * String as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "LessonBean{" +
                "PackageId=" + PackageId +
                ", TeacherName='" + TeacherName + '\'' +
                ", LessonName='" + LessonName + '\'' +
                ", LessonId=" + LessonId +
                ", LessonType=" + LessonType +
                ", Status=" + Status +
                ", Message='" + Message + '\'' +
                ", PolyVid='" + PolyVid + '\'' +
                ", CCVid='" + CCVid + '\'' +
                ", CCUid='" + CCUid + '\'' +
                ", EastVid='" + EastVid + '\'' +
                ", CcappKey='" + CcappKey + '\'' +
                ", LiveStatus=" + LiveStatus +
                ", LiveBeginTime=" + LiveBeginTime +
                ", LiveEndTime=" + LiveEndTime +
                ", LiveChannelID='" + LiveChannelID + '\'' +
                ", LiveUid='" + LiveUId + '\'' +
                ", IsTrailLesson=" + IsTrailLesson +
                '}';
    }
}
