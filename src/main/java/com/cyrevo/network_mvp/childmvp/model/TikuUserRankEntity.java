/*
 * Holds one user's ranking row: nickname, rank number, avatar URL and total questions done, each
 * with plain accessors.
 */
package com.cyrevo.network_mvp.childmvp.model;

/**
 * 用户排名
 */
public class TikuUserRankEntity {

    /**
     * orderno : 0
     * imagename :
     */

    private String usernick;// 用户昵称
    /**
     * Rank is an int; the sample shows 0, which is also its value when it is not set.
     */
    private int orderno;// 排名
    private String imagename;// 用户头像URL

    /**
     * questioncount is 0 until it is set.
     */
    private int questioncount;//做题总数

    public int getQuestioncount() {
        return questioncount;
    }

    public void setQuestioncount(int questioncount) {
        this.questioncount = questioncount;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public int getOrderno() {
        return orderno;
    }

    public void setOrderno(int orderno) {
        this.orderno = orderno;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }


}
