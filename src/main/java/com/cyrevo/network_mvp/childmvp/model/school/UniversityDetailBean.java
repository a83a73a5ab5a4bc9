/*
 * Detail header of one university: id, name, unvcode, rank and regionrank Strings, plus property
 * tags. It repeats several UniversityBean fields but is a separate class, so one cannot be passed
 * where the other is expected.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

import java.util.List;

public class UniversityDetailBean {

    private String id;
    private String name;
    private String unvcode;
    private String rank;
    private String regionrank;
    private List<UniversityProperty> university_property;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnvcode() {
        return unvcode;
    }

    public String getRank() {
        return rank;
    }

    public String getRegionrank() {
        return regionrank;
    }

    public List<UniversityProperty> getUniversity_property() {
        return university_property;
    }
}
