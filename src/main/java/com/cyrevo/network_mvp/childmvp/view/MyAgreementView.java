/*
 * View contract handed a course detail bean once loading it succeeds; T appears in no declared
 * method.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;

public interface MyAgreementView<T> extends BaseView {

    /**
     * 获取课程详情成功了-
     * @param data
     */
    public void onGetCourseDetailSuccess(CourseDetailBean data);
}
