/*
 * Holds the query parameters for fetching orders: a user, an order status mode, paging, and
 * optional filters by product ID, app ID, product status and product type. The fields are public
 * and also have getters and setters, so callers can set them either way. The three filters that
 * can take several values are String arrays.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class SendOrderBean {
    /**
     * 获取订单参数
     */
    public String UserID;// 用户iD
    public String Status;// 订单状态（1或者不传取新生成订单，2取订单和子订单，3取子订单）
    public String PageIndex;// 页码，从 0 开始
    public String PageSize;// 每页条数（小于1 取全部）
    public String[] AppProductID;//产品ID (匹配充值卡)
    public String[] AppID;//应用ID
    public String ProductStatus;//产品状态（1：订单已提交 2：开通中 3：开通成功 4：开通失败
    public String[] ProductType;//产品类型 0：虚拟充值卡 1：上课产品 2：纸质材料 4：外网课程

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public String[] getAppProductID() {
        return AppProductID;
    }

    public void setAppProductID(String[] appProductID) {
        AppProductID = appProductID;
    }

    public String[] getAppID() {
        return AppID;
    }

    public void setAppID(String[] appID) {
        AppID = appID;
    }

    public String getProductStatus() {
        return ProductStatus;
    }

    public void setProductStatus(String productStatus) {
        ProductStatus = productStatus;
    }

    public String[] getProductType() {
        return ProductType;
    }

    public void setProductType(String[] productType) {
        ProductType = productType;
    }



    @Override
    public String toString() {
        // Prints only AppID, UserID, Status, PageIndex and PageSize inside braces and leaves out
        // the product filters. Paging values stay strings, so page 0 prints as PageIndex:0.
        return "{AppID:" + AppID +
                ",UserID:" + UserID +
                ",Status:" + getStatus() +
                ",PageIndex:" + PageIndex +
                ",PageSize:" + getPageSize() +
                "}";
    }
}
