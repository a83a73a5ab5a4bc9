/*
 * Holds the fields sent with comment requests: paging numbers, ids that name the content, comment
 * or reply, the text and author details of a new comment, a report type, and a set of descriptive
 * String fields. It has no logic or validation; each setter stores its argument as given and each
 * getter returns it unchanged. Fields that are never set stay null (Strings and the list) or 0
 * (ints), and callers choose which fields to fill for each request.
 */
package com.cyrevo.module.commentnew.model;

import java.util.List;

public class CommentRequestParams {
    /**
     * The list is stored by reference, so later changes to the caller's list show through getIds.
     */
    private List<String> ids;
    private String contenttitle;

    /**
     * These String fields have no defaults and stay null until their setters run.
     */
    private String studentno;
    private String cappid;
    private String companyid;
    private String facility;
    private String facilityver;
    private String facilitytype;
    private String browser;
    private String browserver;


    //表示，评论id
    private String replyid;
   //分页之页尺码
    private int pagesize;
    //分页之页号
    private int pagenumber;
    //用户标识
    private int userid;
    //内容标识
    private String contentid;
    //回复标识
    private String commentid;

    /**
     * Defaults to 0 here, whereas CommentDataMode uses -1 for an unset category.
     */
    private int categorytype;
    private String commenttext;
    private String usernickname;
    private String userimage;

    /**
     * An int that defaults to 0 when it is not set.
     */
    private int reporttype;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public String getContenttitle() {
        return contenttitle;
    }

    public void setContenttitle(String contenttitle) {
        this.contenttitle = contenttitle;
    }

    public String getFacilitytype() {
        return facilitytype;
    }

    public void setFacilitytype(String facilitytype) {
        this.facilitytype = facilitytype;
    }

    public int getReporttype() {
        return reporttype;
    }

    public void setReporttype(int reporttype) {
        this.reporttype = reporttype;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public int getPagenumber() {
        return pagenumber;
    }

    public void setPagenumber(int pagenumber) {
        this.pagenumber = pagenumber;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getUserid() {
        return userid;
    }

    /**
     * Takes an int, while CommentDataMode keeps userid as a String, so callers must convert
     * between the two.
     */
    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public int getCategorytype() {
        return categorytype;
    }

    public void setCategorytype(int categorytype) {
        this.categorytype = categorytype;
    }

    public String getCommenttext() {
        return commenttext;
    }

    public void setCommenttext(String commenttext) {
        this.commenttext = commenttext;
    }

    public String getReplyid() {
        return replyid;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public String getUsernickname() {
        return usernickname;
    }

    public void setUsernickname(String usernickname) {
        this.usernickname = usernickname;
    }

    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }
    public String getStudentno() {
        return studentno;
    }

    public void setStudentno(String studentno) {
        this.studentno = studentno;
    }

    public String getCappid() {
        return cappid;
    }

    public void setCappid(String cappid) {
        this.cappid = cappid;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getFacilityver() {
        return facilityver;
    }

    public void setFacilityver(String facilityver) {
        this.facilityver = facilityver;
    }

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public String getBrowserver() {
        return browserver;
    }

    public void setBrowserver(String browserver) {
        this.browserver = browserver;
    }
}
