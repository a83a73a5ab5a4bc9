/*
 * Detail of one target major: id, name and code, a description, trainaim and employmentaim texts,
 * and mainUniversity, all Strings with only getters. mainUniversity is a single String rather than
 * a list, so several universities, if present, arrive as one text.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

public class AimMajorData {

    private String id;
    private String name;
    private String code;
    private String description;
    private String trainaim;
    private String employmentaim;
    private String mainUniversity;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getTrainaim() {
        return trainaim;
    }

    public String getEmploymentaim() {
        return employmentaim;
    }

    public String getMainUniversity() {
        return mainUniversity;
    }
}
