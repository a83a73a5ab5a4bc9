/*
 * Records one practice question's chosen option index and a result flag; the flag starts at 0 even
 * before any setter runs, and both values are plain ints.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;

/**
 * 练习回答卡实体类
 */
public class AnswerCardPracticeEntity implements Serializable {
	/**
	 * 存选项下角标的index, 0开始
	 */
	private int answerIndex;
	
	/**
	 * 用于标记是否已经做了题目，0代表未做，1代表做错了，2代表做对了
	 */
	private int answerFlag=0;

	public int getAnswerIndex() {
		return answerIndex;
	}

	public void setAnswerIndex(int answerIndex) {
		this.answerIndex = answerIndex;
	}

	public int getAnswerFlag() {
		return answerFlag;
	}

	public void setAnswerFlag(int answerFlag) {
		this.answerFlag = answerFlag;
	}
	
}
