/*
 * Holds one lesson's schedule, type, status and teacher fields as a node in the node tree of the
 * BaseRecyclerViewAdapterHelper library. The constructor starts each node collapsed and
 * getChildNode reports no children, so it sits as a leaf, as it does inside MyClassCatalogData's
 * lessonList.
 */
package com.cyrevo.module.course.model;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class MyLessonList extends BaseExpandNode {

    private int id;
    private int coursenodeid;
    private int lessonid;
    private boolean isaudition;
    private String title;
    private String classtimebegin;
    private String classtimeend;
    private int lessontype;
    private int lessonstatus;
    /**
     * teacherid and teachername have getters but no setters, and nothing in this class assigns
     * them, so they stay 0 and null unless filled without going through setters.
     */
    private int teacherid;
    private String teachername;

    public MyLessonList(){
        // Sets the expanded state to false explicitly, so the node begins collapsed whatever the
        // base class default is.
        setExpanded(false);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCoursenodeid() {
        return coursenodeid;
    }

    public void setCoursenodeid(int coursenodeid) {
        this.coursenodeid = coursenodeid;
    }

    public int getLessonid() {
        return lessonid;
    }

    public void setLessonid(int lessonid) {
        this.lessonid = lessonid;
    }

    public boolean isIsaudition() {
        return isaudition;
    }

    public void setIsaudition(boolean isaudition) {
        this.isaudition = isaudition;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getTeacherid() {
        return teacherid;
    }

    public String getTeacherName(){
        return teachername;
    }
    /**
     * 返回子节点
     */
    @Override
    public List<BaseNode> getChildNode() {
        // Returning null instead of a list means the node has no children; callers of getChildNode
        // must handle null.
        return null;
    }
}
