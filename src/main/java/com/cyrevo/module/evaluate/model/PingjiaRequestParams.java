/*
 * Mutable bag of request values with setters only; nothing in this class reads them back. Callers
 * set just the fields they need. Unset int fields stay 0 and unset String fields stay null, so a 0
 * cannot be told apart from a field that was never set.
 */
package com.cyrevo.module.evaluate.model;

public class PingjiaRequestParams {

    private int UserID;
    /**
     * Integer rather than int, so it stays null when never set, unlike the other numeric fields,
     * which default to 0.
     */
    private Integer cAppID;
    private int CourseID;
    private int LessonID;
    private int CommentID;
    private int BlameTypeID;
    private int MerchantID;
    /**
     * Stored as given, with no check for zero or negative values.
     */
    private int PageNumber;
    private int PageSize;
    /**
     * No range is enforced here; StarBar clamps its own mark to 0 through 5, but any int is
     * accepted.
     */
    private int Star;
    private String StudentNo;
    private String UserImage;
    private String UserName;
    /**
     * Stored untrimmed; TextViewUtils is where blank input turns into null.
     */
    private String Content;
    private String CourseName;
    private String LessonName;
    private String Facility;
    private String FacilityType;
    private String FacilityVer;
    private String MerchantCode;

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public void setcAppID(Integer cAppID) {
        this.cAppID = cAppID;
    }

    public void setCourseID(int CourseID) {
        this.CourseID = CourseID;
    }

    public void setLessonID(int LessonID) {
        this.LessonID = LessonID;
    }

    public void setCommentID(int CommentID) {
        this.CommentID = CommentID;
    }

    public void setBlameTypeID(int BlameTypeID) {
        this.BlameTypeID = BlameTypeID;
    }

    public void setMerchantID(int MerchantID) {
        this.MerchantID = MerchantID;
    }

    public void setPageNumber(int PageNumber) {
        this.PageNumber = PageNumber;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setStar(int Star) {
        this.Star = Star;
    }

    public void setStudentNo(String StudentNo) {
        this.StudentNo = StudentNo;
    }

    public void setUserImage(String UserImage) {
        this.UserImage = UserImage;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public void setLessonName(String LessonName) {
        this.LessonName = LessonName;
    }

    public void setFacility(String Facility) {
        this.Facility = Facility;
    }

    public void setFacilityType(String FacilityType) {
        this.FacilityType = FacilityType;
    }

    public void setFacilityVer(String FacilityVer) {
        this.FacilityVer = FacilityVer;
    }

    public void setMerchantCode(String MerchantCode) {
        this.MerchantCode = MerchantCode;
    }
}
