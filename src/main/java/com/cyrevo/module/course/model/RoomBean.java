/*
 * Serializable description of a classroom session: course id, name, start and end times, video
 * type, status, Companion number, version and merchant code, plus playback data as a PlayParam, an
 * encrypted vcaParam string and a decoded ParamsInitBean. CourseUtils.decodeInitParams reads
 * vcaParam and Companion from this object to build and check a ParamsInitBean, which
 * setParamsInitBean can then store back here.
 */
package com.cyrevo.module.course.model;

import com.cyrevo.player.ParamsInitBean;

import java.io.Serializable;

public class RoomBean implements Serializable {

    private String courseId;
    /**
     * Java serialization of this object requires ParamsInitBean and PlayParam to be Serializable
     * whenever these fields are non-null.
     */
    private ParamsInitBean paramsInitBean;
    private PlayParam Param;
    private String vcaParam;


    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Starts as an empty string, unlike the other reference fields, which start as null.
     */
    private String MerchantCode = "";

    public String getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        MerchantCode = merchantCode;
    }

    public ParamsInitBean getParamsInitBean() {
        return paramsInitBean;
    }

    public void setParamsInitBean(ParamsInitBean paramsInitBean) {
        this.paramsInitBean = paramsInitBean;
    }

    public PlayParam getParam() {
        return Param;
    }

    public void setParam(PlayParam param) {
        Param = param;
    }

    private int ID;
    private String Name;
    private String StartTime;
    private String EndTime;
    private int VideoType;
    private int Status;
    /**
     * decodeInitParams runs its parameter checks only for Companion 0 or 1; any other value skips
     * validation.
     */
    private int Companion;
    private String Version;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public int getVideoType() {
        return VideoType;
    }

    public void setVideoType(int VideoType) {
        this.VideoType = VideoType;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getCompanion() {
        return Companion;
    }

    public void setCompanion(int companion) {
        Companion = companion;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getVcaParam() {
        return vcaParam;
    }

    public void setVcaParam(String vcaParam) {
        this.vcaParam = vcaParam;
    }
}
