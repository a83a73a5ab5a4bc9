package com.cyrevo.network_mvp.childmvp.model.school;

/** A school as the search and profile lists send it: the fields of UniversityBean without code and rank. */
public class UniversityBeanTwo extends UniversityBean {
}
