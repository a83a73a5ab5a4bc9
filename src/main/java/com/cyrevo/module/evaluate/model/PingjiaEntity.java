/*
 * Holds one course rating as the list reads it: author, text, time, star count and ids. These
 * fields have getters but no setters. The praise count and the reader's own praise flag do have
 * setters, so a screen can change them in place after a praise is toggled.
 */
package com.cyrevo.module.evaluate.model;

public class PingjiaEntity {

    private int Id;
    private int UserID;
    private String UserName;
    private String UserImage;
    private String Content;
    private String CreateTime;
    private int Star;
    private int PraiseCount;
    private boolean IsPraise;

    public int getId() {
        return Id;
    }

    public int getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserImage() {
        return UserImage;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getStar() {
        return Star;
    }

    public int getPraiseCount() {
        return PraiseCount;
    }

    public void setPraiseCount(int PraiseCount) {
        this.PraiseCount = PraiseCount;
    }

    public boolean isPraise() {
        return IsPraise;
    }

    public void setPraise(boolean praise) {
        IsPraise = praise;
    }
}
