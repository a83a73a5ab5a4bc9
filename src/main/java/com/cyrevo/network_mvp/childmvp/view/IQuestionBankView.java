/*
 * Declares callbacks for a summary entity, a list of question-bank entities and a question total.
 * The summary and list types are nested inside QuestionBankSummaryResponse and
 * QuestionBankResponse, so the callbacks receive the entities rather than whole responses.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.model.QuestionBankResponse;
import com.cyrevo.network_mvp.childmvp.model.QuestionBankSummaryResponse;
import com.cyrevo.network_mvp.childmvp.model.QuestionTotalEntity;

import java.util.List;

public interface IQuestionBankView extends BaseView {
    void onGetSummarySuccess(QuestionBankSummaryResponse.QuestionBankSummaryEntity summaryEntity);
    void onSuccess(List<QuestionBankResponse.QuestionBankEntity> questionBankEntities);
    void onGetQuestionTotalSuccess(QuestionTotalEntity summaryEntity);
}
