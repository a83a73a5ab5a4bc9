/*
 * Pairs an integer ItemCount with a DataList of DataListEntity items. The count is a separate
 * field and is never derived from the list size.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class NotesEntity {

    private int ItemCount;
    private List<DataListEntity> DataList;

    public int getItemCount() {
        return ItemCount;
    }

    public List<DataListEntity> getDataList() {
        return DataList;
    }
}
