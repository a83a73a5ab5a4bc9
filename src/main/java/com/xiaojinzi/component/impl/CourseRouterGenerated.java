/*
 * Fills the inherited routerBeanMap with the course module's eight page routes. Each key is built
 * from the default scheme and a fixed path. Only the course_evaluate route gets an interceptor
 * list with an entry; every other route gets an empty list. getHost reports "course".
 */
package com.xiaojinzi.component.impl;

import com.cyrevo.kaoyan.course.ui.browser.ScanBrowserActivity;
import com.cyrevo.kaoyan.course.ui.calendar.CalendarActivity;
import com.cyrevo.kaoyan.course.ui.detail.CourseDetailActivity;
import com.cyrevo.kaoyan.course.ui.evaluate.CourseEvaluateFailActivity;
import com.cyrevo.kaoyan.course.ui.evaluate.CourseEvaluateSuccessActivity;
import com.cyrevo.kaoyan.course.ui.evaluate.CourseEvaluationActivity;
import com.cyrevo.kaoyan.course.ui.evaluate.CourseEvaluationEditActivity;
import com.cyrevo.kaoyan.course.ui.student.StudentCardActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * 模块的路由表: course
 */
public final class CourseRouterGenerated extends ModuleRouterImpl {

    @Override
    public void initMap() {
        // The parent initMap runs before these puts, and each put replaces any existing entry with
        // the same key.
        super.initMap();
        String scheme;
        // 默认的 scheme
        scheme = Component.getConfig().getDefaultScheme();
        RouterBean routerBean;

        // Each block follows the same steps: create a RouterBean, set its description and target
        // activity, attach its interceptor list, then store it under the scheme plus path.
        routerBean = new RouterBean();
        routerBean.setDesc("二维码扫描跳转页面");
        routerBean.setTargetClass(ScanBrowserActivity.class);
        // 处理拦截器列表
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put(scheme + "://course/course_scan", routerBean);

        routerBean = new RouterBean();
        routerBean.setDesc("课程评价失败");
        routerBean.setTargetClass(CourseEvaluateFailActivity.class);
        // 处理拦截器列表
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put(scheme + "://course/course_evaluate_fail", routerBean);

        routerBean = new RouterBean();
        routerBean.setDesc("课程日历");
        routerBean.setTargetClass(CalendarActivity.class);
        // 处理拦截器列表
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put(scheme + "://course/course_calendar", routerBean);

        routerBean = new RouterBean();
        routerBean.setDesc("课程详情");
        routerBean.setTargetClass(CourseDetailActivity.class);
        // 处理拦截器列表
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put(scheme + "://course/course_details", routerBean);

        routerBean = new RouterBean();
        routerBean.setDesc("课程评价");
        routerBean.setTargetClass(CourseEvaluationActivity.class);
        // 处理拦截器列表
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(1));
        // The list is created with capacity 1 and holds a single interceptor named "login" with
        // first argument 0. This is the only route here that carries an interceptor.
        routerBean.getPageInterceptors().add(new PageInterceptorBean(0,"login"));
        routerBeanMap.put(scheme + "://course/course_evaluate", routerBean);

        // This entry shares the description "课程评价" with the previous one, but it has a different
        // path and target, so both are kept.
        routerBean = new RouterBean();
        routerBean.setDesc("课程评价");
        routerBean.setTargetClass(CourseEvaluationEditActivity.class);
        // 处理拦截器列表
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put(scheme + "://course/course_evaluate_edit", routerBean);

        routerBean = new RouterBean();
        routerBean.setDesc("课程评价成功");
        routerBean.setTargetClass(CourseEvaluateSuccessActivity.class);
        // 处理拦截器列表
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put(scheme + "://course/course_evaluate_success", routerBean);

        routerBean = new RouterBean();
        routerBean.setDesc("学员信息卡");
        routerBean.setTargetClass(StudentCardActivity.class);
        // 处理拦截器列表
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        // The path segment here is "account" rather than "course", so this key does not share the
        // "course" prefix used by the entries above.
        routerBeanMap.put(scheme + "://account/student_card", routerBean);

    }

    @Override
    public String getHost() {
        return "course";
    }
}
