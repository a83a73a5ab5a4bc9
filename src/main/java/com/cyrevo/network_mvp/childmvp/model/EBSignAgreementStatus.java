/*
 * Carries one boolean sign result, given to the constructor and read through isSignSuccess;
 * setSignSuccess can overwrite it later.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class EBSignAgreementStatus {
    private boolean isSignSuccess;

    public EBSignAgreementStatus(boolean isSignSuccess) {
        this.isSignSuccess = isSignSuccess;
    }

    public boolean isSignSuccess() {
        return isSignSuccess;
    }

    public void setSignSuccess(boolean signSuccess) {
        isSignSuccess = signSuccess;
    }
}
