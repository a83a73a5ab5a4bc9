/*
 * Wraps the per-year groups of score lines in a list of UniversityLineList.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

import java.util.List;

public class UniversityLineData {

    private List<UniversityLineList> list;

    public List<UniversityLineList> getList() {
        return list;
    }
}
