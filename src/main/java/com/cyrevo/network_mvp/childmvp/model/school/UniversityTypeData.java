/*
 * Groups the three lists that make up the university type data: categories, areas of type
 * UniversityTypeAreal, and types. Each getter returns the stored list itself, so changes made
 * through it show up in this object.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

import java.util.List;

public class UniversityTypeData {

    private List<UniversityTypeCategory> category;
    private List<UniversityTypeAreal> area1;
    private List<UniversityTypeType> type;

    public List<UniversityTypeCategory> getCategory() {
        return category;
    }

    public void setCategory(List<UniversityTypeCategory> category) {
        this.category = category;
    }

    public List<UniversityTypeAreal> getArea1() {
        return area1;
    }

    public void setArea1(List<UniversityTypeAreal> area1) {
        this.area1 = area1;
    }

    public List<UniversityTypeType> getType() {
        return type;
    }

    public void setType(List<UniversityTypeType> type) {
        this.type = type;
    }
}
