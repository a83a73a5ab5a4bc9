/*
 * Holds one stem of a practice question: its content, index, template ID, a list of
 * PracticeStemOption choices and an array of answer option indexes, plus a checkIndexs list and an
 * isCheck flag.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;
import java.util.List;

public class PracticeStem implements Serializable {

    /**
     * AnswerOptionsIndexs is an int array, while checkIndexs is a List<Integer>. Nothing in this
     * class compares the two, so any matching between them must be done by callers.
     */
    int[] AnswerOptionsIndexs;
    List<PracticeStemOption> Options;
    int Index;

    public int getTemplateID() {
        return TemplateID;
    }

    public void setTemplateID(int templateID) {
        TemplateID = templateID;
    }

    int TemplateID;

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    String Content;

    /**
     * Returns the stored array itself, so writing into it changes this stem. It is null until set.
     */
    public int[] getAnswerOptionsIndexs() {
        return AnswerOptionsIndexs;
    }

    public void setAnswerOptionsIndexs(int[] answerOptionsIndexs) {
        AnswerOptionsIndexs = answerOptionsIndexs;
    }

    public List<PracticeStemOption> getOptions() {
        return Options;
    }

    public void setOptions(List<PracticeStemOption> options) {
        Options = options;
    }

    List<Integer> checkIndexs;

    public List<Integer> getCheckIndexs() {
        return checkIndexs;
    }

    public void setCheckIndexs(List<Integer> checkIndexs) {
        this.checkIndexs = checkIndexs;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    boolean isCheck;

}
