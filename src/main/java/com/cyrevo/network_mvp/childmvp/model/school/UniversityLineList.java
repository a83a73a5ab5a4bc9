/*
 * One year's group: a year String and the UniversityLineChildList rows for that year.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

import java.util.List;

public class UniversityLineList {

    private String year;
    private List<UniversityLineChildList> list;

    public String getYear() {
        return year;
    }

    public List<UniversityLineChildList> getList() {
        return list;
    }
}
