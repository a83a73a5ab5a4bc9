/*
 * Argument injector for the player screen that copies ten named values from a Bundle onto the
 * activity through its setters. The one-argument form reads the launching Intent's extras and
 * hands them to the two-argument form, which does the copying; injectService does nothing.
 */
package com.cyrevo.player.polyvsdk.activity;

import android.os.Bundle;

import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class PlayerActivity_inject implements Inject<PlayerActivity> {

    @Override
    public void injectAttrValue(PlayerActivity target) {
        // getExtras() is null when the Intent carries no extras, and the overload below treats
        // that as nothing to inject.
        injectAttrValue(target,target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(PlayerActivity target, Bundle savedInstanceState) {
        // With no bundle every field keeps its current value.
        if(savedInstanceState == null){
            return;
        }
        // Each read uses the field's current value as its default, so a missing key leaves that
        // field unchanged; a bundle without adapter_position keeps whatever getMAdapterPosition()
        // returned.
        target.setMCourseTime(ParameterSupport.getString(savedInstanceState,"course_time", target.getMCourseTime()));
        target.setMCourseLocation(ParameterSupport.getString(savedInstanceState,"course_location", target.getMCourseLocation()));
        target.setMCourseEvaluationShow(ParameterSupport.getBoolean(savedInstanceState,"course_evaluation", target.getMCourseEvaluationShow()));
        target.setMCourseTeacher(ParameterSupport.getString(savedInstanceState,"course_teacher", target.getMCourseTeacher()));
        target.setMCourseCompensate(ParameterSupport.getBoolean(savedInstanceState,"course_compensate", target.getMCourseCompensate()));
        target.setMCourseTitle(ParameterSupport.getString(savedInstanceState,"course_title", target.getMCourseTitle()));
        target.setMVid(ParameterSupport.getString(savedInstanceState,"id", target.getMVid()));
        target.setMScheduleId(ParameterSupport.getString(savedInstanceState,"schedule_id", target.getMScheduleId()));
        target.setMAdapterPosition(ParameterSupport.getInt(savedInstanceState,"adapter_position", target.getMAdapterPosition()));
        target.setMCourseDate(ParameterSupport.getString(savedInstanceState,"course_date", target.getMCourseDate()));
    }

    @Override
    public void injectService(PlayerActivity target) {
    }

}
