/*
 * Wraps a single ProblemEntity. getProblem returns null until setProblem stores one.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class ProblemDetailResposne {

    private ProblemEntity Problem;

    public ProblemEntity getProblem() {
        return Problem;
    }

    public void setProblem(ProblemEntity problem) {
        Problem = problem;
    }
}
