/*
 * Holds extra product details as four strings: a category number and name, and a teacher name and
 * ID. Nothing is validated, and nothing ties the name fields to the ID fields, so callers must set
 * them together.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class ProductExtInfoData {

    private String CategoryNo;
    private String CategoryName;
    private String Teacher;
    private String TeacherID;

    public String getCategoryNo() {
        return CategoryNo;
    }

    public void setCategoryNo(String categoryNo) {
        CategoryNo = categoryNo;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String teacher) {
        Teacher = teacher;
    }

    public String getTeacherID() {
        return TeacherID;
    }

    public void setTeacherID(String teacherID) {
        TeacherID = teacherID;
    }
}
