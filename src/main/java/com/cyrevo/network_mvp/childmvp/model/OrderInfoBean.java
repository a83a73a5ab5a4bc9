/*
 * Holds one order as a mutable record: buyer and supplier details, money amounts, a validity
 * window, a status, a delivery address object and the list of ordered products. Every field has a
 * plain getter and setter pair. Nothing is computed or validated, so each field starts null and
 * keeps whatever the last setter stored. OrderResultBean groups a list of these records with a
 * total count, and each record points at its OrderProductsBean lines.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, Java serialization of an order also walks the Products list
 * and the reciveaddress object. Those objects must be serializable as well, or writeObject fails
 * with NotSerializableException.
 */
public class OrderInfoBean implements Serializable {

    private String OrderID;
    private String OrderType;
    private String BuyerID;
    private String BuyerName;
    private String BuyerPhone;
    private String CreateTime;
    /**
     * Amount, Freight, DisCount, PayAmount and PaidAmount are all Strings. Nothing here parses
     * them or relates them to one another, so any arithmetic must convert them first, and a null
     * or non-numeric value reaches the caller unchanged.
     */
    private String Amount;
    private String Freight;
    private String DisCount;
    private String PayAmount;
    private String PaidAmount;
    private String Currency;
    private String SupplierID;
    private String SupplierName;
    /**
     * ValidBegin and ValidEnd, like CreateTime, are raw strings with no enforced format. Nothing
     * checks that the begin comes before the end.
     */
    private String ValidBegin;
    private String ValidEnd;
    private String OrderDes;
    private String OrderStatus;
    private String AppID;
    private ReciveAddress reciveaddress;

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this order. It is null until setProducts is called.
     */
    public List<OrderProductsBean> getProducts() {
        return Products;
    }

    public void setProducts(List<OrderProductsBean> products) {
        Products = products;
    }

    private List<OrderProductsBean> Products;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getBuyerID() {
        return BuyerID;
    }

    public void setBuyerID(String buyerID) {
        BuyerID = buyerID;
    }

    public String getBuyerName() {
        return BuyerName;
    }

    public void setBuyerName(String buyerName) {
        BuyerName = buyerName;
    }

    public String getBuyerPhone() {
        return BuyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        BuyerPhone = buyerPhone;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getFreight() {
        return Freight;
    }

    public void setFreight(String freight) {
        Freight = freight;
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

    public String getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        PaidAmount = paidAmount;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getSupplierID() {
        return SupplierID;
    }

    public void setSupplierID(String supplierID) {
        SupplierID = supplierID;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getValidBegin() {
        return ValidBegin;
    }

    public void setValidBegin(String validBegin) {
        ValidBegin = validBegin;
    }

    public String getValidEnd() {
        return ValidEnd;
    }

    public void setValidEnd(String validEnd) {
        ValidEnd = validEnd;
    }

    public String getOrderDes() {
        return OrderDes;
    }

    public void setOrderDes(String orderDes) {
        OrderDes = orderDes;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }


    public ReciveAddress getReciveaddress() {
        return reciveaddress;
    }

    public void setReciveaddress(ReciveAddress reciveaddress) {
        this.reciveaddress = reciveaddress;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }
}
