/*
 * Fills a CourseEvaluationEditActivity's fields from the launching intent's extras or from a given
 * bundle. It reads the schedule id and the course date, title, time, location and teacher as
 * strings, and the adapter position as an int. Each lookup passes the field's current value as its
 * default. A null bundle leaves every field unchanged, and service injection does nothing.
 */
package com.cyrevo.kaoyan.course.ui.evaluate;

import android.os.Bundle;

import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class CourseEvaluationEditActivity_inject implements Inject<CourseEvaluationEditActivity> {

    @Override
    public void injectAttrValue(CourseEvaluationEditActivity injectTarget) {
        injectAttrValue(injectTarget, injectTarget.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(CourseEvaluationEditActivity injectTarget, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        injectTarget.setMScheduleId(ParameterSupport.getString(savedInstanceState, "schedule_id", injectTarget.getMScheduleId()));
        injectTarget.setMCourseDate(ParameterSupport.getString(savedInstanceState, "course_date", injectTarget.getMCourseDate()));
        injectTarget.setMCourseTitle(ParameterSupport.getString(savedInstanceState, "course_title", injectTarget.getMCourseTitle()));
        injectTarget.setMCourseTime(ParameterSupport.getString(savedInstanceState, "course_time", injectTarget.getMCourseTime()));
        injectTarget.setMCourseLocation(ParameterSupport.getString(savedInstanceState, "course_location", injectTarget.getMCourseLocation()));
        // adapter_position is the only non-string parameter; it is read with getInt into the data
        // position field.
        injectTarget.setMDataPosition(
                ParameterSupport.getInt(savedInstanceState, "adapter_position", injectTarget.getMDataPosition()));
        injectTarget.setMCourseTeacher(ParameterSupport.getString(savedInstanceState, "course_teacher", injectTarget.getMCourseTeacher()));
    }

    @Override
    public void injectService(CourseEvaluationEditActivity injectTarget) {
    }

}
