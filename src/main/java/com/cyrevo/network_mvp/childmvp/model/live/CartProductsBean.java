/*
 * One product line of a cart order: a ProductID and a Count, both Strings. They are fixed at
 * construction, since there are no setters.
 */
package com.cyrevo.network_mvp.childmvp.model.live;

public class CartProductsBean {

    private String ProductID;
    private String Count;

    public CartProductsBean(String ProductID, String Count) {
        this.ProductID = ProductID;
        this.Count = Count;
    }

    public String getProductID() {
        return ProductID;
    }

    public String getCount() {
        return Count;
    }
}
