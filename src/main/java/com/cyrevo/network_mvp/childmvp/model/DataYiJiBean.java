/*
 * Wraps a list of DataBean items together with a total count and a last id, all exposed through
 * getters and setters.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.ArrayList;

public class DataYiJiBean {
    private ArrayList<DataBean> DataList;

    public ArrayList<DataBean> getDataList() {
        return DataList;
    }

    public void setDataList(ArrayList<DataBean> dataList) {
        DataList = dataList;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    /**
     * Declared below the accessors; field order has no effect, and both ints stay 0 until set.
     */
    private int TotalCount;
    private int LastId;

    public int getLastId() {
        return LastId;
    }

    public void setLastId(int lastId) {
        LastId = lastId;
    }
}
