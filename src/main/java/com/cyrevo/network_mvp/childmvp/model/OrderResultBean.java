/*
 * Pairs a total count with a list of OrderInfoBean orders. The count is stored on its own, so it
 * need not equal Items.size(), and Items is null until set.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;
import java.util.List;

public class OrderResultBean implements Serializable {

    private int TotalCount;
    private List<OrderInfoBean> Items;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<OrderInfoBean> getItems() {
        return Items;
    }

    public void setItems(List<OrderInfoBean> items) {
        Items = items;
    }

}
