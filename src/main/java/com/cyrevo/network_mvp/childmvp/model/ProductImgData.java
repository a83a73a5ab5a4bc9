/*
 * Carries three image strings for a product: big, mid and small. The names match fields in
 * OrderProductsBean, but the classes are independent. Because it holds only strings, Java
 * serialization can write it without further requirements.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;

public class ProductImgData implements Serializable{

    private String ProductBigImg;
    private String ProductMidImg;
    private String ProductSmallImg;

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
}
