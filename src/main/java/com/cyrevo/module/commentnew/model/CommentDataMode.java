/*
 * Holds one comment as it arrives from the server, with a nested replycomment of the same type.
 * SendFragment reads id and userid to match and filter rows, and changes zancount and islight when
 * like results arrive. It implements Serializable so that a whole object, including its nested
 * reply, can be put into an Intent extra for the detail screen.
 */
package com.cyrevo.module.commentnew.model;

import java.io.Serializable;

/**
 * Only getters and setters, which store and return the values as given with no checks.
 */
public class CommentDataMode implements Serializable {

    private String contentid;
    private boolean isremove;
    private boolean isread;
    /**
     * Raised and lowered by SendFragment's like handling, which never takes it below zero.
     */
    private int zancount;
    private String commenttext;
    private String commenttitle;
    // 回复人记录
    private CommentDataMode replycomment;
    /**
     * Stays at -1 when the server sends no value.
     */
    private int categorytype = -1; //1:动态，2:资讯，3:问题
    /**
     * Key used to match rows to like and delete events and to build like and delete requests.
     */
    private String id;
    /**
     * Compared with the reply comment's userid when SendFragment decides whether to skip a row.
     */
    private String userid;
    private String usernickname;
    private String userimage;
    private String createtimestr;
    /**
     * Set to true when a like is added and to false when one is removed, alongside zancount.
     */
    private boolean islight;
    private boolean istop;

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public boolean isIsread() {
        return isread;
    }

    public void setIsread(boolean isread) {
        this.isread = isread;
    }

    public String getCommenttitle() {
        return commenttitle;
    }

    public void setCommenttitle(String commenttitle) {
        this.commenttitle = commenttitle;
    }


    public int getCategorytype() {
        return categorytype;
    }

    public void setCategorytype(int categorytype) {
        this.categorytype = categorytype;
    }

    public boolean isIslight() {
    	return islight;
    }

    public void setIslight(boolean islight) {
        this.islight = islight;
    }

    public boolean isIsremove() {
        return isremove;
    }

    public void setIsremove(boolean isremove) {
        this.isremove = isremove;
    }

    public boolean isIstop() {
        return istop;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }

    public CommentDataMode getReplycomment() {
        return replycomment;
    }

    public void setReplycomment(CommentDataMode replycomment) {
        this.replycomment = replycomment;
    }

    public String getCommenttext() {
        return commenttext;
    }

    public void setCommenttext(String commenttext) {
        this.commenttext = commenttext;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getCreatetimestr() {
        return createtimestr;
    }

    public void setCreatetimestr(String createtimestr) {
        this.createtimestr = createtimestr;
    }

    public int getZancount() {
        return zancount;
    }

    public void setZancount(int zancount) {
        this.zancount = zancount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
