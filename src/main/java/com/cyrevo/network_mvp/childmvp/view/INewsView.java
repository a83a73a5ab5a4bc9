/*
 * Declares callbacks for news lists, deletion, course news and the new-count update, plus
 * onGetNewsFailure, which reports a failed news fetch through the same type T.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface INewsView<T> extends BaseView {
    void onGetNewsSuccess(T t);

    void onDeleteNewsSuccess(T t);

    /**
     * 我的课程消息列表
     *
     * @param t
     */
    void onGetCourseNewsSuccess(T t);

    /**
     * 点击我的课程消息后，将所有新消息置为已读
     *
     * @param t
     */
    void onNewCourseNewsNumberSuccess(T t);

    void onGetNewsFailure(T t);
}
