/*
 * Carries one boolean flag; the only constructor requires it, and setRefresh can change it
 * afterwards.
 */
package com.cyrevo.network_mvp.childmvp.model;

/**
 * 刷新评论列表的实体类
 */
public class CommentRefresh{
	
	private boolean isRefresh;
	
	/**
	 * @param isrefresh //是否刷新列表
	 */
	public CommentRefresh(boolean isrefresh){
		this.isRefresh = isrefresh;
	}

	public boolean isRefresh() {
		return isRefresh;
	}

	public void setRefresh(boolean refresh) {
		this.isRefresh = refresh;
	}
	
}
