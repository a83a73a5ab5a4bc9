/*
 * Carries one entry of a contract list: license text, package id and name, an int status, and
 * validity and creation dates kept as text. It only stores and returns values, with no parsing or
 * checks.
 */
package com.cyrevo.network_mvp.childmvp.model;

/**
 * 合同列表
 */

public class AgreementListBean {

    private String LicenseContext;
    private int PackageId;
    private String PackageName;
    private int Status;
    private String ValidDate;
    private String CreateDate;

    public String getLicenseContext() {
        return LicenseContext;
    }

    public void setLicenseContext(String licenseContext) {
        LicenseContext = licenseContext;
    }

    /**
     * Returns the int id as text by appending it to an empty string, so 42 gives "42" and an unset
     * id gives "0", never null; the setter still takes an int.
     */
    public String getPackageId() {
        return PackageId+"";
    }

    public void setPackageId(int packageId) {
        PackageId = packageId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getValidDate() {
        return ValidDate;
    }

    public void setValidDate(String validDate) {
        ValidDate = validDate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

}
