/*
 * Declares callbacks for the record list, an added record and today's record, all typed T.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface IRecordView<T> extends BaseView {
    void onGetRecordListSuccess(T t);

    void onAddRecordSuccess(T t);

    /**
     * 获取今日学习记录
     * @param t
     */
    void onGetTodayRecordSuccess(T t);
}
