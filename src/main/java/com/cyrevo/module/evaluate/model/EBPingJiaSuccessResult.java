/*
 * Immutable holder of one boolean flag, set at construction and read through isPingjiaSuccess.
 */
package com.cyrevo.module.evaluate.model;

public class EBPingJiaSuccessResult {

    private boolean pingjiaSuccess;

    public EBPingJiaSuccessResult(boolean pingjiaSuccess) {
        this.pingjiaSuccess = pingjiaSuccess;
    }

    public boolean isPingjiaSuccess() {
        return pingjiaSuccess;
    }
}
