/*
 * Declares callbacks that deliver course data to the view: one CourseDetailBean detail, one trial
 * LessonBean, a LessonBean list, and a CourseDetailBean list for the user's own courses.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;

import java.util.List;

public interface ICourseView extends BaseView {
    void onGetCourseDetailSuccess(CourseDetailBean bean);
    void onGetTryLessonSuccess(LessonBean bean);
    void onGetLessonListSuccess(List<LessonBean> list);
    void onGetMyCourseSuccess(List<CourseDetailBean> list);
}
