/*
 * Result of one test: a double Score, a whole number of ElapsedMinutes and a FinishedDate string.
 * The numbers read 0 when absent.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class TestReportEntity {

    private double Score;
    private int ElapsedMinutes;
    private String FinishedDate;

    public double getScore() {
        return Score;
    }

    public int getElapsedMinutes() {
        return ElapsedMinutes;
    }

    public String getFinishedDate() {
        return FinishedDate;
    }
}
