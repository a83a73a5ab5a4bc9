/*
 * Declares a single subject callback whose result has the generic type T.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface ITikuCollectFragmentView<T> extends BaseView {
    //查询配置的考试专业接口
    void onSubjectSuccess(T t);
}
