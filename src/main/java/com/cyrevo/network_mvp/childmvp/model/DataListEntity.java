/*
 * Carries one record of ids (NoteId, PackageId, LessonId, UserId) with the package and lesson
 * names, a Context string, and creation and modification times held as strings. Values arrive and
 * leave only through the paired getters and setters, and toString renders every field for logging.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class DataListEntity {
    private int NoteId;
    private int PackageId;
    private String PackageName;
    private int LessonId;
    private String LessonName;
    private int UserId;
    private String Context;
    private String Createtime;
    private String Modifytime;

    public int getNoteId() {
        return NoteId;
    }

    public void setNoteId(int noteId) {
        NoteId = noteId;
    }

    public int getPackageId() {
        return PackageId;
    }

    public void setPackageId(int packageId) {
        PackageId = packageId;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public int getLessonId() {
        return LessonId;
    }

    public void setLessonId(int lessonId) {
        LessonId = lessonId;
    }

    public String getLessonName() {
        return LessonName;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getContext() {
        return Context;
    }

    public void setContext(String context) {
        Context = context;
    }

    public String getCreatetime() {
        return Createtime;
    }

    public void setCreatetime(String createtime) {
        Createtime = createtime;
    }

    public String getModifytime() {
        return Modifytime;
    }

    public void setModifytime(String modifytime) {
        Modifytime = modifytime;
    }

    /**
     * Lists all nine fields in declaration order inside "DataListEntity [...]", and a null string
     * field prints as null. For example, a record with NoteId 5 and nothing else set starts
     * "DataListEntity [NoteId=5, PackageId=0, PackageName=null".
     */
    @Override
    public String toString() {
        return "DataListEntity [NoteId=" + NoteId + ", PackageId="
                + PackageId + ", PackageName=" + PackageName + ", LessonId="
                + LessonId + ", LessonName=" + LessonName + ", UserId="
                + UserId + ", Context=" + Context + ", Createtime="
                + Createtime + ", Modifytime=" + Modifytime + "]";
    }

}
