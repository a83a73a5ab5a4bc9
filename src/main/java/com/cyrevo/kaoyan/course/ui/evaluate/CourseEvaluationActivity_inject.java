/*
 * Copies the route parameters a CourseEvaluationActivity was started with into its fields: the
 * schedule id and the course's title, teacher, location, date and time, all read as strings from
 * the launching intent's extras or from a given bundle. Each lookup passes the field's current
 * value as its default. Service injection does nothing.
 */
package com.cyrevo.kaoyan.course.ui.evaluate;

import android.os.Bundle;

import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class CourseEvaluationActivity_inject implements Inject<CourseEvaluationActivity> {

    @Override
    public void injectAttrValue(CourseEvaluationActivity injectTarget) {
        injectAttrValue(injectTarget, injectTarget.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(CourseEvaluationActivity injectTarget, Bundle savedInstanceState) {
        // The one-argument form passes getExtras(), which is null when the intent carries no
        // extras; in that case every field keeps its value.
        if (savedInstanceState == null) {
            return;
        }
        injectTarget.setMScheduleId(ParameterSupport.getString(savedInstanceState, "schedule_id", injectTarget.getMScheduleId()));
        injectTarget.setMCourseTitle(ParameterSupport.getString(savedInstanceState, "course_title", injectTarget.getMCourseTitle()));
        injectTarget.setMCourseTeacher(ParameterSupport.getString(savedInstanceState, "course_teacher", injectTarget.getMCourseTeacher()));
        injectTarget.setMCourseLocation(ParameterSupport.getString(savedInstanceState, "course_location", injectTarget.getMCourseLocation()));
        injectTarget.setMCourseDate(ParameterSupport.getString(savedInstanceState, "course_date", injectTarget.getMCourseDate()));
        injectTarget.setMCourseTime(ParameterSupport.getString(savedInstanceState, "course_time", injectTarget.getMCourseTime()));
    }

    @Override
    public void injectService(CourseEvaluationActivity injectTarget) {
    }
}
