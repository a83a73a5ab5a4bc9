/*
 * Serializable record for one purchased course or product: order and course identifiers, app ids,
 * product attributes, validity bounds, an image object and a received marker, all exposed through
 * plain getters and setters. Every value except ProductImg is a String, so codes, ids and validity
 * bounds stay unparsed. Because it implements Serializable, an instance can travel in an Android
 * Bundle or Intent extra.
 */
package com.cyrevo.module.course.model;

import com.cyrevo.network_mvp.childmvp.model.ProductImgData;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing fields makes previously serialized instances fail to read.
 */
public class MyClassEntity implements Serializable {

    private String myCourseId;

    private String OrderType;

    public String getMyCourseId() {
        return myCourseId;
    }

    public void setMyCourseId(String myCourseId) {
        this.myCourseId = myCourseId;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    private String CourseID;

    private String CourseAppID;

    private String AppID;

    private String ProductExtAttr;

    private String ProductID;

    private String ValidatBegin;

    private String ValidatEnd;

    /**
     * Serialization only succeeds when ProductImg is null or ProductImgData is itself
     * Serializable; otherwise writing throws NotSerializableException.
     */
    private ProductImgData ProductImg;

    private String ProductName;

    /**
     * Stored as a String rather than a boolean, so any true or false reading depends on the text
     * it holds.
     */
    private String IsReceived;

    private String ProductLink;
    /**
     * A code from "1" to "12" can be turned into a label by CourseUtils.getProductTypeString.
     */
    private String ProductType;

    public String getProductLink() {
        return ProductLink;
    }

    public void setProductLink(String productLink) {
        ProductLink = productLink;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public String getCourseID() {
        return CourseID;
    }

    public void setCourseID(String CourseID) {
        this.CourseID = CourseID;
    }

    public String getCourseAppID() {
        return CourseAppID;
    }

    public void setCourseAppID(String CourseAppID) {
        this.CourseAppID = CourseAppID;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public String getProductExtAttr() {
        return ProductExtAttr;
    }

    public void setProductExtAttr(String ProductExtAttr) {
        this.ProductExtAttr = ProductExtAttr;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String ProductID) {
        this.ProductID = ProductID;
    }

    public String getValidatBegin() {
        return ValidatBegin;
    }

    public void setValidatBegin(String ValidatBegin) {
        this.ValidatBegin = ValidatBegin;
    }

    public String getValidatEnd() {
        return ValidatEnd;
    }

    public void setValidatEnd(String ValidatEnd) {
        this.ValidatEnd = ValidatEnd;
    }

    public ProductImgData getProductImg() {
        return ProductImg;
    }

    public void setProductImg(ProductImgData ProductImg) {
        this.ProductImg = ProductImg;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getIsReceived() {
        return IsReceived;
    }

    public void setIsReceived(String IsReceived) {
        this.IsReceived = IsReceived;
    }


}
