/*
 * Mutable record for one catalog entry: an id, name and parentid that place it in a hierarchy,
 * schedule and lesson fields kept as raw strings and ints, three has-flags, and a list of
 * MyLessonList children. Setters store values as given without validation, and toString prints
 * only id, name and parentid.
 */
package com.cyrevo.module.course.model;

import java.util.List;

public class MyClassCatalogData {


    private int coursenodeid;
    /**
     * Times stay as unparsed strings; any format check or conversion is left to whoever reads
     * them.
     */
    private String classtimebegin;
    private String classtimeend;
    private int lessonid;
    private int lessontype;
    /**
     * Status is a bare int; CourseUtils.getLessonStatusString can turn such a value into a label
     * and yields an empty string outside 1 to 8.
     */
    private int lessonstatus;

    private int id;
    private String name;
    private int parentid;
    /**
     * Unset boolean flags read as false, unset ints as 0 and unset strings as null.
     */
    private boolean hasfiledata;
    private boolean hasbookdata;
    private boolean hasaudition;

    /**
     * Holds the caller's list object itself, so later changes to that list show through here; null
     * until set.
     */
    private List<MyLessonList> lessonList;

    public int getCoursenodeid() {
        return coursenodeid;
    }

    public void setCoursenodeid(int coursenodeid) {
        this.coursenodeid = coursenodeid;
    }

    public String getClasstimebegin() {
        return classtimebegin;
    }

    public void setClasstimebegin(String classtimebegin) {
        this.classtimebegin = classtimebegin;
    }

    public String getClasstimeend() {
        return classtimeend;
    }

    public void setClasstimeend(String classtimeend) {
        this.classtimeend = classtimeend;
    }

    public int getLessonid() {
        return lessonid;
    }

    public void setLessonid(int lessonid) {
        this.lessonid = lessonid;
    }

    public int getLessontype() {
        return lessontype;
    }

    public void setLessontype(int lessontype) {
        this.lessontype = lessontype;
    }

    public int getLessonstatus() {
        return lessonstatus;
    }

    public void setLessonstatus(int lessonstatus) {
        this.lessonstatus = lessonstatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public boolean isHasfiledata() {
        return hasfiledata;
    }

    public void setHasfiledata(boolean hasfiledata) {
        this.hasfiledata = hasfiledata;
    }

    public boolean isHasbookdata() {
        return hasbookdata;
    }

    public void setHasbookdata(boolean hasbookdata) {
        this.hasbookdata = hasbookdata;
    }

    public boolean isHasaudition() {
        return hasaudition;
    }

    public void setHasaudition(boolean hasaudition) {
        this.hasaudition = hasaudition;
    }

    public List<MyLessonList> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<MyLessonList> lessonList) {
        this.lessonList = lessonList;
    }

    /**
     * Omits the schedule, lesson and list fields, so two entries can print the same while
     * differing elsewhere.
     */
    @Override
    public String toString() {
        return "MyClassCatalogData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", parentid=" + parentid +
                '}';
    }
}
