/*
 * Wraps the Records list of StudyRecordEntity items so that a response body can be read as one
 * object.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class StudyRecordResponse {
    List<StudyRecordEntity> Records;

    public List<StudyRecordEntity> getRecords() {
        return Records;
    }

    public void setRecords(List<StudyRecordEntity> records) {
        Records = records;
    }
}
