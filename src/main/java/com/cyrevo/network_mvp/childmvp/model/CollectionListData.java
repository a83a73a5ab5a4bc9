/*
 * Wraps a list of CollectionList items; list is null, not empty, when the key is absent.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class CollectionListData {

    private List<CollectionList> list;

    public List<CollectionList> getList() {
        return list;
    }
}
