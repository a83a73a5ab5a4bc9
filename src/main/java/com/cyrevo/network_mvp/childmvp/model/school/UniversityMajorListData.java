/*
 * Wraps a list of UniversityMajorListDean entries; getList returns null when the list is absent.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

import java.util.List;

public class UniversityMajorListData {

    private List<UniversityMajorListDean> list;

    public List<UniversityMajorListDean> getList() {
        return list;
    }
}
