/*
 * Bundles a finished exam: the minutes spent as an int and the list of AnswerCardExamEntity items;
 * the getter hands back the stored list, not a copy.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.ArrayList;

/**
 * 回答卡对应的编辑卡实体类
 */
public class AnswerCardExamResponse {
	/**
	 * 做试卷用时
	 */
	private int ElapsedMinutes;
	/**
	 * 编辑回答卡要传递的实体类,	只需把此数据传递给后台即可,回答卡与编辑卡类用到的方法都一样
	 */
	private ArrayList<AnswerCardExamEntity> SheetItems;

	public int getElapsedMinutes() {
		return ElapsedMinutes;
	}

	public void setElapsedMinutes(int elapsedMinutes) {
		ElapsedMinutes = elapsedMinutes;
	}

	public ArrayList<AnswerCardExamEntity> getSheetItems() {
		return SheetItems;
	}

	public void setSheetItems(ArrayList<AnswerCardExamEntity> sheetItems) {
		SheetItems = sheetItems;
	}
	
}
