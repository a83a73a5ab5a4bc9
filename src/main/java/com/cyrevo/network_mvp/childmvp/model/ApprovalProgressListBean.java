/*
 * Wraps a list of ApprovalProgressBean items.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class ApprovalProgressListBean {

	private List<ApprovalProgressBean> approvalProgress;

	public List<ApprovalProgressBean> getApprovalProgress() {
		return approvalProgress;
	}

	public void setApprovalProgress(List<ApprovalProgressBean> approvalProgress) {
		this.approvalProgress = approvalProgress;
	}

	@Override
	public String toString() {
		// Relies on the list's own toString, so each item prints through its toString, and an
		// unset list prints as null.
		return "ApprovalProgressListBean{" +
				"approvalProgress=" + approvalProgress +
				'}';
	}
}
