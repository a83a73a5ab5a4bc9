/*
 * Carries the parameters of an order cancellation as ten string fields, each with a plain getter
 * and setter. toString turns the current values into JSON-like text whose keys match the field
 * names, so the whole bean can be printed or passed on as one string. Nothing is validated, so
 * order numbers, statuses and times pass through exactly as they were set.
 */
package com.cyrevo.network_mvp.childmvp.model;

/**
 * 取消订单
 */

public class SendCannelOrderBean {
    private String AppID;
    /**
     * Two order numbers are kept side by side, RequestNum and OrderID, and toString writes out
     * both.
     */
    private String RequestNum;// 订单编号(开通)
    private String OrderID;// 订单编号(协同)
    private String Status;// 订单状态
    /**
     * PreStatus is a separate value from Status, and setting one never changes the other.
     */
    private String PreStatus;// 订单状态
    private String UserID;// 用户Id
    private String OperID;// 用户Id
    private String OperName;// 用户名称
    private String OperDesc;// 用户描述
    private String UpdateTime;// 用户更新

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public String getRequestNum() {
        return RequestNum;
    }

    public void setRequestNum(String requestNum) {
        RequestNum = requestNum;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPreStatus() {
        return PreStatus;
    }

    public void setPreStatus(String preStatus) {
        PreStatus = preStatus;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getOperID() {
        return OperID;
    }

    public void setOperID(String operID) {
        OperID = operID;
    }

    public String getOperName() {
        return OperName;
    }

    public void setOperName(String operName) {
        OperName = operName;
    }

    public String getOperDesc() {
        return OperDesc;
    }

    public void setOperDesc(String operDesc) {
        OperDesc = operDesc;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    @Override
    public String toString() {
        // Builds the text field by field in a fixed order, wrapping each value in double quotes
        // and putting a comma after every pair except the last. For example, with AppID set to 7
        // the result begins {"AppID":"7","RequestNum": and ends with the UpdateTime pair and a
        // closing brace. Because every value is quoted, number-like values such as Status appear
        // as strings.
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("\"AppID\":").append("\"").append(getAppID()).append("\"").append(",");
        buffer.append("\"RequestNum\":").append("\"").append(getRequestNum()).append("\"").append(",");
        buffer.append("\"OrderID\":").append("\"").append(getOrderID()).append("\"").append(",");
        buffer.append("\"Status\":").append("\"").append(getStatus()).append("\"").append(",");
        buffer.append("\"PreStatus\":").append("\"").append(getPreStatus()).append("\"").append(",");
        buffer.append("\"UserID\":").append("\"").append(getUserID()).append("\"").append(",");
        buffer.append("\"OperID\":").append("\"").append(getOperID()).append("\"").append(",");
        buffer.append("\"OperName\":").append("\"").append(getOperName()).append("\"").append(",");
        buffer.append("\"OperDesc\":").append("\"").append(getOperDesc()).append("\"").append(",");
        buffer.append("\"UpdateTime\":").append("\"").append(getUpdateTime()).append("\"");
        buffer.append("}");
        return buffer.toString();
    }
}
