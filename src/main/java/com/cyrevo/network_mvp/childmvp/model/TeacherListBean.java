/*
 * Describes one teacher with an id, name, title, two picture paths and a description, all read and
 * written through plain accessors. The class is Serializable, so instances can be written with
 * Java serialization.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;

public class TeacherListBean implements Serializable {
    /**
     * TeacherId : 2
     * Title : 主管教师
     * SmallPic : /data/app/test/youshi/images/teacher/20150702001.png
     * BigPic : /data/app/test/youshi/images/teacher/20150702000.png
     */

    private int TeacherId;
    /**
     * The object fields start as null and TeacherId starts at 0 until they are set.
     */
    private String TeacherName;
    private String Title;
    /**
     * The sample values are server paths that start with / and have no scheme or host, and
     * SmallPic and BigPic are stored exactly as given.
     */
    private String SmallPic;
    private String BigPic;
    private String Description;

    public int getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(int TeacherId) {
        this.TeacherId = TeacherId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSmallPic() {
        return SmallPic;
    }

    public void setSmallPic(String SmallPic) {
        this.SmallPic = SmallPic;
    }

    public String getBigPic() {
        return BigPic;
    }

    public void setBigPic(String BigPic) {
        this.BigPic = BigPic;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
}
