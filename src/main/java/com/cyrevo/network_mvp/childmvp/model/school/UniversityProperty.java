/*
 * A single named property tag attached to a university.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

public class UniversityProperty {

    private String name;

    public String getName() {
        return name;
    }
}
