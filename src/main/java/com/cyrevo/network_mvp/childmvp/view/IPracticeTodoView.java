/*
 * Declares callbacks for a practice session: saving answers, committing the answer card, exam
 * status, adding and deleting items, fetching questions and removing mistakes. Untyped results
 * arrive as Object, while structured data uses ExamStatus, PracticeResponse and ArrayList of
 * AnswerCardExamEntity.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.model.AnswerCardExamEntity;
import com.cyrevo.network_mvp.childmvp.model.ExamStatus;
import com.cyrevo.network_mvp.childmvp.model.PracticeResponse;

import java.util.ArrayList;

public interface IPracticeTodoView extends BaseView {
    void onSaveAnswerSuccess(Object result);
    void oncommitPracticeAnswerCardSuccess(Object result);
    void onGetExamStatusSuccess(ExamStatus examStatus);
    void onDeleteSuccess(Object result , int position);
    void onAddSuccess(Object result);

    void onGetExamTodoSuccess(PracticeResponse practiceResponse, boolean isForward);

    /**
     * The three answer-card callbacks share one parameter type, so only the method called tells
     * normal, reload and report results apart.
     */
    void onGetAnswerCardSuccess(ArrayList<AnswerCardExamEntity> answerCardExamEntities);

    void onGetReloadAnswerCardSuccess(ArrayList<AnswerCardExamEntity> answerCardExamEntities);

    void onGetReportAnswerCardSuccess(ArrayList<AnswerCardExamEntity> answerCardExamEntities);

    void onRemoveReformMistakeSuccess(Object result);

}
