/*
 * Carries one integer Status code, which is 0 until set; its meanings are not defined here.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class ExamStatus {

    private int Status;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
