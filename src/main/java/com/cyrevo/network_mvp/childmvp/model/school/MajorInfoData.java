/*
 * Plain data holder for one academic major, with string fields for an id, a code, the major's
 * name, a category name and a subject name. It holds no logic: each field is read and written only
 * through its getter and setter, and every field stays null until set.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

public class MajorInfoData {

    private String majorid;
    private String code;
    private String majorname;
    private String catname;
    private String subjectname;

    public String getMajorid() {
        return majorid;
    }

    public void setMajorid(String majorid) {
        this.majorid = majorid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMajorname() {
        return majorname;
    }

    public void setMajorname(String majorname) {
        this.majorname = majorname;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }
}
