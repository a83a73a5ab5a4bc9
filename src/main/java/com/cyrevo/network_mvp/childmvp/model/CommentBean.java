/*
 * Holds a page of CommentInfo items along with LastId and TotalCount ints; the ints default to 0
 * and the list to null when unset, and none is checked against another.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

/**
 * 用来获取评论列表的JavaBean
 */
public class CommentBean {
	private int LastId;
	private int TotalCount;
	private List<CommentInfo> DataList;

	public int getLastId() {
		return LastId;
	}

	public void setLastId(int lastId) {
		LastId = lastId;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

	public List<CommentInfo> getDataList() {
		return DataList;
	}

	public void setDataList(List<CommentInfo> dataList) {
		DataList = dataList;
	}

}
