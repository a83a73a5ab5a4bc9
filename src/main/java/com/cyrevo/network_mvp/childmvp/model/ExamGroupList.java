/*
 * Wraps the ExamGroups list; setExamGroupEntities replaces it, getExamGroups returns it unchanged,
 * and it stays null until set.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class ExamGroupList {
    List<ExamGroupEntity> ExamGroups;

    public List<ExamGroupEntity> getExamGroups() {
        return ExamGroups;
    }

    public void setExamGroupEntities(List<ExamGroupEntity> examGroupEntities) {
        ExamGroups = examGroupEntities;
    }
}
