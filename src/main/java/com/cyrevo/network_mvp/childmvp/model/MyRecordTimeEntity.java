/*
 * One day's record summary: a date string held in the field named data, plus day and week strings
 * and an integer record value that reads 0 when absent.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class MyRecordTimeEntity {

    private String data;
    private String day;
    private String week;
    private int record;

    public String getData() {
        return data;
    }

    public String getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }

    public int getRecord() {
        return record;
    }
}
