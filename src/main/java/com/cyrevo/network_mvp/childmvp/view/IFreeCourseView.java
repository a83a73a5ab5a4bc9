/*
 * Declares callbacks for three course results: a list of CourseDetailBean, a list of
 * CatCourseData, and a single CoureseNetSelectBean.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.model.CatCourseData;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.microcourse.CoureseNetSelectBean;

import java.util.List;

public interface IFreeCourseView extends BaseView {
    void onGetWangxiaoCourseSuccess(List<CourseDetailBean> list);
    void onGetCatCourseSuccess(List<CatCourseData> list);
    /**
     * Receives one CoureseNetSelectBean object rather than a java.util.List.
     */
    void onGetWangxiaoCourseSelectSuccess(CoureseNetSelectBean list);
}
