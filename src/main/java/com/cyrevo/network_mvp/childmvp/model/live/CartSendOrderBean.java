/*
 * Order request built from a cart. The channel, user, app and app-product ids are set one by one,
 * and the caller also supplies the list of product lines.
 */
package com.cyrevo.network_mvp.childmvp.model.live;

import java.util.List;

public class CartSendOrderBean {

    private String ChannelID;
    private String UserID;
    private String AppID;
    private String AppProductID;
    private List<CartProductsBean> Product;

    public void setChannelID(String ChannelID) {
        this.ChannelID = ChannelID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public void setAppProductID(String AppProductID) {
        this.AppProductID = AppProductID;
    }

    public List<CartProductsBean> getProduct() {
        return Product;
    }

    /**
     * Stores the caller's list as passed, without copying it. Because the setter's name differs
     * from the field Product, JavaBeans tools see a cartProductsBean property for writing.
     */
    public void setCartProductsBean(List<CartProductsBean> cartProductsBean) {
        Product = cartProductsBean;
    }
}
