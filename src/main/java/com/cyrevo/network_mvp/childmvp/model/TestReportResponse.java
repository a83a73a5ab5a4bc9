/*
 * Wraps the Reports list of TestReportEntity items, and its getter and setter use the concrete
 * ArrayList type.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.ArrayList;

public class TestReportResponse {
    private ArrayList<TestReportEntity> Reports;

    public ArrayList<TestReportEntity> getReports() {
        return Reports;
    }

    public void setReports(ArrayList<TestReportEntity> reports) {
        Reports = reports;
    }
}
