/*
 * Holds one license record as three plain values, a text body, a numeric id and a numeric status;
 * the ints read 0 and the text null until their setters run.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class AgreementBean{

    private String LicenseContext;
    private int LicenseId;
    private int Status;


    public String getLicenseContext() {
        return LicenseContext;
    }

    public void setLicenseContext(String licenseContext) {
        LicenseContext = licenseContext;
    }

    public int getLicenseId() {
        return LicenseId;
    }

    public void setLicenseId(int licenseId) {
        LicenseId = licenseId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

}
