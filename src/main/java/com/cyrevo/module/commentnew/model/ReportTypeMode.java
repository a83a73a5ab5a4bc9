/*
 * Read-only pair of an int report type and its name; no constructor or setter here assigns them.
 */
package com.cyrevo.module.commentnew.model;

public class ReportTypeMode {

    private int reporttype;
    private String reportname;

    public int getReporttype() {
        return reporttype;
    }

    public String getReportname() {
        return reportname;
    }
}
