/*
 * Describes one question slot on an exam answer sheet: its option index, number, chosen option
 * list, question flags and, for grouped questions, the group, sub-question and id values.
 * Instances are Serializable so they can be passed whole, and AnswerCardExamResponse gathers them
 * into its SheetItems list. Every accessor just reads or writes one field; nothing is computed or
 * validated.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 考试回答卡实体类
 */
public class AnswerCardExamEntity implements Serializable {
	/**
	 * 存选项下角标的index, 在考试结束时存入SheetItems中, 0开始
	 */
	private int index;
	/**
	 * 试题序号
	 */
	private int No;
	/**
	 * 存已选中的项索引
	 */
	private ArrayList<Integer> UIs;
	private int T;
	/**
	 * 设置是否客观题
	 */
	private boolean IsC;
	
	/**
	 * 是否多选题
	 */
	private boolean IsM;
	
	/**
	 * 是否是阅读题(需要设置是否做题-没在上面方法做的话)
	 */
	private boolean IsD;
	
	
	/**
	 * 以下是组合题所需要用字段----
	 */
	/**
	 * 组合主题的index,所有子题时都保存这个值
	 */
	private int GpInx;
	/**
	 * 传递ID给后台,QIDs顺序随子题索引递增
	 */
	private int QID;
	
	/**
	 * 子题的index,子题都保存这个值,按顺序顺序递增
	 */
	private int QInx;
	
	/**
	 * 是否是阅读题
	 */
	public boolean isD() {
		return IsD;
	}

	public void setD(boolean isD) {
		IsD = isD;
	}
	
	/**
	 * 是否多选题
	 */
	public boolean isM() {
		return IsM;
	}

	public void setM(boolean isM) {
		IsM = isM;
	}

	/**
	 * 是否客观题
	 */
	public boolean isC() {
		return IsC;
	}

	public void setC(boolean isC) {
		IsC = isC;
	}

	/**
	 * 获取试题类型
	 */
	public int getT() {
		return T;
	}

	/**
	 * 设置试题类型
	 */
	public void setT(int t) {
		T = t;
	}
	
	private float P;

	public float getP() {
		return P;
	}
	
	public void setP(float p) {
		P = p;
	}

	/**
	 * Fills only index and the two flags; UIs stays null, IsM false and every number 0 until set.
	 */
	public AnswerCardExamEntity(int index, boolean isD, boolean isC) {
		super();
		this.index = index;
		IsD = isD;
		IsC = isC;
	}

	public AnswerCardExamEntity() {
		super();
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getNo() {
		return No;
	}

	public void setNo(int no) {
		No = no;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this entity's selections.
	 */
	public ArrayList<Integer> getUIs() {
		return UIs;
	}

	public void setUIs(ArrayList<Integer> uIs) {
		UIs = uIs;
	}

	/**
	 * isIsD/setIsD and the earlier isD/setD read and write the same IsD field, and the IsM and IsC
	 * pairs below are doubled the same way, so a value set through either pair is seen by both.
	 */
	public boolean isIsD() {
		return IsD;
	}

	public void setIsD(boolean isD) {
		IsD = isD;
	}

	public boolean isIsM() {
		return IsM;
	}

	public void setIsM(boolean isM) {
		IsM = isM;
	}

	public boolean isIsC() {
		return IsC;
	}

	public void setIsC(boolean isC) {
		IsC = isC;
	}
	
	public int getGpInx() {
		return GpInx;
	}

	public void setGpInx(int gpInx) {
		GpInx = gpInx;
	}

	public int getQID() {
		return QID;
	}

	public void setQID(int qID) {
		QID = qID;
	}

	public int getQInx() {
		return QInx;
	}

	public void setQInx(int qInx) {
		QInx = qInx;
	}

	@Override
	public String toString() {
		// Prints under the label ItemSheet and leaves out T and P.
		return "ItemSheet [index=" + index + ", No=" + No + ", UIs=" + UIs
				+ ", IsD=" + IsD + ", IsM=" + IsM + ", IsC=" + IsC + ", GpInx="
				+ GpInx + ", QID=" + QID + ", QInx=" + QInx + "]";
	}
	
}
