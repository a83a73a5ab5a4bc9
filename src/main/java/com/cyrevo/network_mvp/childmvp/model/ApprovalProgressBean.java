/*
 * Read-only record of one approval step: title, time, remark, and int status and isEdit values. It
 * has no setters or constructor, so only reflective deserialization fills it, and absent ints read
 * as 0.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class ApprovalProgressBean {

    private String approveTitle;
    private String approveDataTime;
    private String remark;
    private int status;
    private int isEdit;

    public String getApproveTitle() {
        return approveTitle;
    }

    public String getApproveDataTime() {
        return approveDataTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getIsEdit() {
        return isEdit;
    }
}
