/*
 * One major within a university: id, uaId, umId, name and code Strings, plus isChoose, a mutable
 * selection flag that starts false. The setter is setChoose and the getter is isChoose, so
 * JavaBeans tools see a property named choose.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

public class UniversityMajorListDean {

    private String id;
    private String uaId;
    private String umId;
    private String name;
    private String code;
    private boolean isChoose;

    public String getId() {
        return id;
    }

    public String getUaId() {
        return uaId;
    }

    public String getUmId() {
        return umId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean Choose) {
        this.isChoose = Choose;
    }
}
