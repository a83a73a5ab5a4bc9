/*
 * Declares search callbacks typed T, except course search results, which arrive as a plain Object.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface ISearchView<T> extends BaseView {

    void onGetHotKeywordSuccess(T t);
    void onGetSearchCourseSuccess(Object o);

    void onMicroResultSuccess(T t);
    void onInformationResultSuccess(T t);
}
