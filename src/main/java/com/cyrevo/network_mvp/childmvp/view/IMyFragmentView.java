package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.kaoyan.ui.adapter.exam.share.ShareData;
import com.cyrevo.network_mvp.base.mvp.BaseView;

/**
 * Share data arrives as ShareData, and everything else as T.
 */
public interface IMyFragmentView<T> extends BaseView {
    /**
     * 查询用户账户信息成功
     * @param t
     */
    void onGetAccountInfoSuccess(T t);

    /**
     * 查询专题是否已读的接口
     * 结果为true，表示专题内容有更新，需要显示更新角标;
     * 结果为false，表示专题无内容更新
     * @param t
     */
    void onGetZhuanTiSuccess(T t);

    /**
     * 查询用户考试类型
     * @param t
     */
    void onSubjectSuccess(T t);

    /**
     * 课程消息查询是否已读的接口
     *
     * @param t
     */
    void newsCourseIsReadSuccess(T t);

    /**
     * ShareData is the same type that IExamListView uses.
     */
    void onGetShareDataSuccess(ShareData data);
}
