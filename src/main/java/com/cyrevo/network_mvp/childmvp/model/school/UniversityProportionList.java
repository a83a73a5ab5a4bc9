/*
 * One year's group: a year String and the UniversityProportionChildList rows for that year.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

import java.util.List;

public class UniversityProportionList {

    private String year;
    private List<UniversityProportionChildList> list;

    public String getYear() {
        return year;
    }

    public List<UniversityProportionChildList> getList() {
        return list;
    }
}
