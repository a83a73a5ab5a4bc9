/*
 * Declares question-bank callbacks typed T. onExamListSuccess is overloaded: one form takes only
 * the result, and the other also takes the RecyclerView, a View and the professionalId string.
 */
package com.cyrevo.network_mvp.childmvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface IQuestionBankNewView<T> extends BaseView {
    void onSubjectSuccess(T t);

    //获取考试类型（考研  考博）
    void onExamTypeSuccess(T t);

    //获取专题
    void onGetZhuanTiSuccess(T t);

    void onExamListSuccess(T t, RecyclerView mRecyclerView, View view, String professionalId);

    void onExamListSuccess(T t);

    void onExamListHistorySuccess(T t);

    void onGetUserSummary(T t);

    //点击分享
    void onGetZAddShareSuccess(T t);
}
