/*
 * Read-only id and name pair; nothing here assigns the fields, so they stay null unless set from
 * outside.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

public class UniversityTypeType {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
