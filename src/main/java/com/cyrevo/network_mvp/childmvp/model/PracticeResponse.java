/*
 * Wraps a group index with the list of PracticeEntity questions in that group. GroupIndex defaults
 * to 0 and Questions to null until set.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;
import java.util.List;

public class PracticeResponse implements Serializable{

    int GroupIndex;

    List<PracticeEntity> Questions;

    public List<PracticeEntity> getQuestions() {
        return Questions;
    }

    public void setQuestions(List<PracticeEntity> questions) {
        Questions = questions;
    }
    public int getGroupIndex() {
        return GroupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        GroupIndex = groupIndex;
    }
}
