/*
 * Pairs a total count with an ArrayList of ProblemEntity records. The count is stored
 * independently, so it need not match Problems.size(), and Problems is null until set.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.ArrayList;

public class ProblemResponse {
    private int TotalCount;
    private ArrayList<ProblemEntity> Problems;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public ArrayList<ProblemEntity> getProblems() {
        return Problems;
    }

    public void setProblems(ArrayList<ProblemEntity> problems) {
        Problems = problems;
    }
}
