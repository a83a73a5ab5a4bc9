/*
 * Mutable record for one practice question: its ID, template number, reference and analysis text,
 * favourite flag and list of PracticeStem parts, plus an isTag flag and an index.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;
import java.util.List;

public class PracticeEntity implements Serializable{

    /**
     * These fields are package-private, so other classes in this package can read and write them
     * directly without the setters. The booleans default to false and the ints to 0.
     */
    boolean IsFavorited;
    int Templete;
    String QuestionID;
    String References;
    String Analysis;
    List<PracticeStem> Stems;

    public boolean isTag() {
        return isTag;
    }

    public void setTag(boolean tag) {
        isTag = tag;
    }
    boolean isTag;

    public String getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(String questionID) {
        QuestionID = questionID;
    }
    int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTemplete() {
        return Templete;
    }

    public void setTemplete(int templete) {
        Templete = templete;
    }
    public String getReferences() {
        return References;
    }

    public void setReferences(String references) {
        References = references;
    }

    public String getAnalysis() {
        return Analysis;
    }

    public void setAnalysis(String analysis) {
        Analysis = analysis;
    }

    public boolean isFavorited() {
        return IsFavorited;
    }

    public void setFavorited(boolean favorited) {
        IsFavorited = favorited;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this question. It is null
     * until setStems runs.
     */
    public List<PracticeStem> getStems() {
        return Stems;
    }

    public void setStems(List<PracticeStem> stems) {
        Stems = stems;
    }


}
