/*
 * One row of admission figures: name, registerCount, admissionCount and percentage, all Strings.
 * percentage is supplied as given; it is never computed from the two counts here.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

public class UniversityProportionChildList {

    private String name;
    private String registerCount;
    private String admissionCount;
    private String percentage;

    public String getName() {
        return name;
    }

    public String getRegisterCount() {
        return registerCount;
    }

    public String getAdmissionCount() {
        return admissionCount;
    }

    public String getPercentage() {
        return percentage;
    }
}
