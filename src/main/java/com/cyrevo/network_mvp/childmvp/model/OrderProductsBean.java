/*
 * Holds one product line of an order as strings: product ID, number, name, three image links,
 * product link, type, price, freight, validity window, description, discount, pay amount and buy
 * type. Every field is a plain getter and setter pair with no parsing or checks, and each starts
 * null.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;

public class OrderProductsBean implements Serializable {

    private String ProductID;
    /**
     * Number is a String, not an int, so any quantity arithmetic must parse it first and handle
     * null or non-numeric text.
     */
    private String Number;
    private String ProductName;
    /**
     * The three image fields share their names with the fields of ProductImgData, but the two
     * classes are not linked, so copying values between them is up to callers.
     */
    private String ProductBigImg;
    private String ProductMidImg;
    private String ProductSmallImg;
    private String ProductLink;
    private String ProductType;
    /**
     * ProductPrice and PrdouctFreight are kept as text like the order-level amounts, and nothing
     * here converts them.
     */
    private String ProductPrice;
    private String PrdouctFreight;
    private String ProductValidBegin;
    private String ProductValidEnd;
    private String ProductDes;
    /**
     * DisCount and PayAmount belong to this line and are separate from the order-level fields of
     * the same names in OrderInfoBean. Nothing keeps the line values summing to the order totals.
     */
    private String DisCount;
    private String PayAmount;
    private String BuyType;

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductBigImg() {
        return ProductBigImg;
    }

    public void setProductBigImg(String productBigImg) {
        ProductBigImg = productBigImg;
    }

    public String getProductMidImg() {
        return ProductMidImg;
    }

    public void setProductMidImg(String productMidImg) {
        ProductMidImg = productMidImg;
    }

    public String getProductSmallImg() {
        return ProductSmallImg;
    }

    public void setProductSmallImg(String productSmallImg) {
        ProductSmallImg = productSmallImg;
    }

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

    public String getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(String productPrice) {
        ProductPrice = productPrice;
    }

    public String getPrdouctFreight() {
        return PrdouctFreight;
    }

    public void setPrdouctFreight(String prdouctFreight) {
        PrdouctFreight = prdouctFreight;
    }

    public String getProductValidBegin() {
        return ProductValidBegin;
    }

    public void setProductValidBegin(String productValidBegin) {
        ProductValidBegin = productValidBegin;
    }

    public String getProductValidEnd() {
        return ProductValidEnd;
    }

    public void setProductValidEnd(String productValidEnd) {
        ProductValidEnd = productValidEnd;
    }

    public String getProductDes() {
        return ProductDes;
    }

    public void setProductDes(String productDes) {
        ProductDes = productDes;
    }

    public String getDisCount() {
        return DisCount;
    }

    public void setDisCount(String disCount) {
        DisCount = disCount;
    }

    public String getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(String payAmount) {
        PayAmount = payAmount;
    }

    public String getBuyType() {
        return BuyType;
    }

    public void setBuyType(String buyType) {
        BuyType = buyType;
    }
}
