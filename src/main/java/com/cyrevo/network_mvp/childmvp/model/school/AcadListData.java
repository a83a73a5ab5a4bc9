/*
 * Wraps the list of AcadListBean entries; getList returns null when the list is absent.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

import java.util.List;

public class AcadListData {

    private List<AcadListBean> list;

    public List<AcadListBean> getList() {
        return list;
    }
}
