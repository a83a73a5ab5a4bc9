/*
 * Serializable course record with id, sort order, info text, package name, download count, image
 * path and date text; numbers use Integer wrappers, so each can be null.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;

/**
 * 课程实体类
 */
public class Course implements Serializable{
    /**
     * Kept fixed so objects serialized earlier still read back after compatible field changes;
     * changing it makes such stored data fail to deserialize.
     */
    private static final long serialVersionUID = 5622980519931544160L;
    private Integer _id;
    private Integer sort_order;
    private String info;
    private String packagename;
    private Integer downloadcount;
    private String imgpath;
    private String course_date;

    /**
     * Returns an Integer that is null until set; assigning it to an int then throws
     * NullPointerException on unboxing, and the same holds for the other Integer getters.
     */
    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public Integer getSort_order() {
        return sort_order;
    }

    public void setSort_order(Integer sort_order) {
        this.sort_order = sort_order;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public Integer getDownloadcount() {
        return downloadcount;
    }

    public void setDownloadcount(Integer downloadcount) {
        this.downloadcount = downloadcount;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getCourse_date() {
        return course_date;
    }

    public void setCourse_date(String course_date) {
        this.course_date = course_date;
    }
}
