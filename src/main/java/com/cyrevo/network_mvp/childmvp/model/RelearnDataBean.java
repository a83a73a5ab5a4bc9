/*
 * Holds four image URLs as plain strings: the two sides of an identity card, a report card and an
 * admission notice. Each field has a getter and setter that store or return the value unchanged,
 * so a field stays null until it is set.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class RelearnDataBean {
    /**
     * Side A and side B are kept in separate fields, and no method swaps or merges them.
     */
    private String identityCardAImgUrl;// 身份证人面的照片URL
    private String identityCardBImgUrl;// 身份证品徽的照片URL
    private String reportCardImgUrl;// 成绩单
    private String admissionCardImgUrl;// 录取通知书


    public String getIdentityCardAImgUrl() {
        return identityCardAImgUrl;
    }

    public void setIdentityCardAImgUrl(String identityCardAImgUrl) {
        this.identityCardAImgUrl = identityCardAImgUrl;
    }

    public String getIdentityCardBImgUrl() {
        return identityCardBImgUrl;
    }

    public void setIdentityCardBImgUrl(String identityCardBImgUrl) {
        this.identityCardBImgUrl = identityCardBImgUrl;
    }

    public String getReportCardImgUrl() {
        return reportCardImgUrl;
    }

    public void setReportCardImgUrl(String reportCardImgUrl) {
        this.reportCardImgUrl = reportCardImgUrl;
    }

    public String getAdmissionCardImgUrl() {
        return admissionCardImgUrl;
    }

    public void setAdmissionCardImgUrl(String admissionCardImgUrl) {
        this.admissionCardImgUrl = admissionCardImgUrl;
    }
}
