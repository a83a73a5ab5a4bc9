package com.cyrevo.network_mvp.childmvp.model.school;

import java.util.List;

/**
 * Holds two lists: list, of UniversityBean, and universityList, of UniversityBeanTwo.
 * UniversityBeanTwo extends UniversityBean, so both lists' elements expose the same getters.
 */
public class UniversityData {

    private List<UniversityBean> list;
    private List<UniversityBeanTwo> universityList;

    public List<UniversityBean> getList() {
        return list;
    }

    public List<UniversityBeanTwo> getUniversityList() {
        return universityList;
    }
}
