/*
 * Recursive node for a profession list: each entry has a numeric id and subjectid, a name, acaid
 * and catid strings, and a major list of the same type, so entries can nest to any depth. id, name
 * and major have setters, which lets a caller build or relabel nodes locally. getMajor returns
 * null when no list was set, so code recursing through it must check for null.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class PerfectDataProfessionEntity {

    private int id;
    private int subjectid;
    private String name;
    private String acaid;
    private String catid;
    private List<PerfectDataProfessionEntity> major;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubjectid() {
        return subjectid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAcaid() {
        return acaid;
    }

    public String getCatid() {
        return catid;
    }

    public List<PerfectDataProfessionEntity> getMajor() {
        return major;
    }

    public void setMajor(List<PerfectDataProfessionEntity> major) {
        this.major = major;
    }
}
