/*
 * Declares a broad set of callbacks for live data: search keywords, zero-price lessons, catalogs,
 * lessons and their details, replays, evaluations, purchase, collection, memo and book results.
 * Every callback takes the generic type T except onAddPingjiaSuccess, which takes a Boolean.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface ILivedataView<T> extends BaseView {

    void onDeleteCollectionSuccess(T t);

    /**
     * 企业热搜关键词缓存查询
     *
     * @param t
     */
    void onGetLiveSearchSuccess(T t);

    /**
     * 查询零元课
     *
     * @param t
     */
    void onGetZeroLessonSuccess(T t);

    void onGetLiveLessonCatalogSuccess(T t);

    /**
     * 查询学校专业
     *
     * @param t
     */
    void onSubjectSuccess(T t);

    /**
     * 查询课程cc回放
     *
     * @param t
     */
    void onGetCCReplayDataSuccess(T t);

    /**
     * 获取目录树
     *
     * @param t
     */
    void onGetCataloguelSuccess(T t);

    void onGetDownLoadLiveLessonDetailSuccess(T t);

    void onGetLessonSuccess(T t);

    void onGetLessonDetailSuccess(T t);

    void onCollectionSuccess(T t);

    /**
     * 测评列表
     *
     * @param t
     */
    void onGetPingjiaListSuccess(T t);

    /**
     * 根据课程筛选考研
     */
    void onGetEvaluateSuccess(T t);

    /**
     * Takes a boxed Boolean rather than T, so unboxing a null argument would throw a
     * NullPointerException.
     */
    void onAddPingjiaSuccess(Boolean aBoolean);

    void onbuyCourseNowQuestSuccess(T t);

    void onTQServiceSuccess(T t);

    void onGetDetailSuccess(T t);

    void onGetLiveCourseSuccessNet(T t);

    void onGetCourseMemoSuccess(T t);

    void onGetCourseBookListSuccess(T t);
}
