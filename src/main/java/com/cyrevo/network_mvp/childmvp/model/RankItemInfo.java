/*
 * One ranking entry: an image name, a user nickname, a question count and an order number. Nothing
 * here sorts by OrderNo or checks it against QuestionCount, so list order is whatever callers
 * build.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class RankItemInfo {

    private String ImageName;
    private String UserNick;
    private int QuestionCount;
    private int OrderNo;

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public String getUserNick() {
        return UserNick;
    }

    public void setUserNick(String userNick) {
        UserNick = userNick;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public int getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(int orderNo) {
        OrderNo = orderNo;
    }
}
