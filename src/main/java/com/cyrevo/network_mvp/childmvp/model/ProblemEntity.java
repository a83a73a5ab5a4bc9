/*
 * Mutable record for one problem, holding the asker's ID and profile strings, the text and status,
 * and subject, product and project IDs. It also carries deleted and replied flags, one set of
 * reply fields (teacher head, teacher name, content, reply time) and a list of ProblemReply
 * entries. Nothing links the single reply fields to the Replies list, so each is set on its own.
 * ProblemResponse and ProblemDetailResposne carry these records.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;
import java.util.List;

public class ProblemEntity implements Serializable {

    /**
     * These fields are package-private, unlike the private ones below, so same-package code can
     * set them without going through the setters.
     */
    String ProblemID;
    String QuestionID;
    String Content;
    int Status;
    /**
     * CreateDate is a boxed Long, so it can be null, and unboxing a null result into a long throws
     * NullPointerException. ReplyCreateDate, by contrast, is a primitive long that defaults to 0.
     */
    Long CreateDate;
    String UserID;


    private String SubjectName;
    private String QuestionName;
    private String UserHead;
    private String UserNick;

    public boolean isReplied() {
        return IsReplied;
    }

    public void setReplied(boolean replied) {
        IsReplied = replied;
    }

    public long getReplyCreateDate() {
        return ReplyCreateDate;
    }

    public void setReplyCreateDate(long replyCreateDate) {
        ReplyCreateDate = replyCreateDate;
    }

    /**
     * IsReplied and IsDeleted default to false. Their setters store whatever is passed and do not
     * touch the reply fields or Replies.
     */
    private boolean IsReplied;
    private long ReplyCreateDate;
    private boolean IsDeleted;

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public int getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(int subjectID) {
        SubjectID = subjectID;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    public int getProjectID() {
        return ProjectID;
    }

    public void setProjectID(int projectID) {
        ProjectID = projectID;
    }

    /**
     * SubjectID, ProductID and ProjectID are ints that default to 0 when never set, so a stored 0
     * cannot be told apart from a missing value.
     */
    private int SubjectID;
    private int ProductID;
    private int ProjectID;

    public String getReplyTeacherHead() {
        return ReplyTeacherHead;
    }

    public void setReplyTeacherHead(String replyTeacherHead) {
        ReplyTeacherHead = replyTeacherHead;
    }

    public String getReplyTeacherName() {
        return ReplyTeacherName;
    }

    public void setReplyTeacherName(String replyTeacherName) {
        ReplyTeacherName = replyTeacherName;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public void setReplyContent(String replyContent) {
        ReplyContent = replyContent;
    }

    private String ReplyTeacherHead;
    private String ReplyTeacherName;
    private String ReplyContent;

    List<ProblemReply> Replies;

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getQuestionName() {
        return QuestionName;
    }

    public void setQuestionName(String questionName) {
        QuestionName = questionName;
    }

    public String getUserHead() {
        return UserHead;
    }

    public void setUserHead(String userHead) {
        UserHead = userHead;
    }

    public String getUserNick() {
        return UserNick;
    }

    public void setUserNick(String userNick) {
        UserNick = userNick;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until setReplies is called.
     */
    public List<ProblemReply> getReplies() {
        return Replies;
    }

    public void setReplies(List<ProblemReply> replies) {
        Replies = replies;
    }

    public String getProblemID() {
        return ProblemID;
    }

    public void setProblemID(String problemID) {
        ProblemID = problemID;
    }

    public String getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(String questionID) {
        this.QuestionID = questionID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public Long getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(Long createDate) {
        CreateDate = createDate;
    }


}
