/*
 * Wraps the yearly groups of admission-ratio rows in a list of UniversityProportionList.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

import java.util.List;

public class UniversityProportionData {

    private List<UniversityProportionList> list;

    public List<UniversityProportionList> getList() {
        return list;
    }
}
