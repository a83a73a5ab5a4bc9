/*
 * Declares two course-state result callbacks: one with a single LessonBean, and one with two
 * LessonBeans and an isLive flag.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;

public interface ICheckCourseStateView extends BaseView {
    void onStudyCheckCourseStateSuccess(LessonBean bean);

    void onWangXiaoCheckCourseStateSuccess(LessonBean bean, LessonBean wangXiaoBean , boolean isLive);
}
