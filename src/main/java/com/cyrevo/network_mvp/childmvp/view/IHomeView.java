package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

/**
 * All seven callbacks share one T, so an implementer receives every home result as that same type.
 */
public interface IHomeView<T> extends BaseView {
    /**
     * 推荐啊    请求成功
     *
     * @param t
     */
    void onRecommendSuccess(T t);

    /**
     * 查询最近上传播放记录成功
     *
     * @param t
     */
    void onGetRecordDateSuccess(T t);

    void onProjectSuccess(T t);

    void onSubjectSuccess(T t);

    /**
     * 首页考研信息查询请求成功
     *
     * @param t
     */
    void onKaoYanInfoSuccess(T t);

    /**
     * 更改考试类型
     *
     * @param t
     */
    void onExamTypeSuccess(T t);

    /**
     * This has the same signature as the one in ILivedataView, so a class implementing both with
     * the same T writes a single method for the two.
     */
    void onGetLiveCourseSuccessNet(T t);
}
