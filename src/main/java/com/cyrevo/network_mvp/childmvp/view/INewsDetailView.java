/*
 * Declares callbacks for course-news read state, news read state and news detail, each typed T.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface INewsDetailView<T> extends BaseView {

    void newsCourseIsReadSuccess(T t);

    void newsIsReadSuccess(T t);

    void getNewsDetailSuccess(T t);
}
