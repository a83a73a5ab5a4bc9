/*
 * Copies extras from the intent that started a ScanBrowserActivity into its fields through
 * setters: two ints and six strings. The one-argument method fetches the intent's extras and
 * delegates to the two-argument method, which can also be given any Bundle. injectService is
 * empty.
 */
package com.cyrevo.kaoyan.course.ui.browser;

import android.content.Intent;
import android.os.Bundle;

import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

/**
 * 这个是自动生成的代码
 */
public final  class ScanBrowserActivity_inject implements Inject<ScanBrowserActivity> {

    @Override
    public void injectAttrValue(ScanBrowserActivity target) {
        Intent intent = target.getIntent();
        injectAttrValue(target, intent.getExtras());
    }

    @Override
    public void injectAttrValue(ScanBrowserActivity target, Bundle bundle) {
        // A null bundle, as when the intent carries no extras, leaves every field untouched.
        if (bundle == null) {
            return;
        }
        // Each read passes the field's current value as its default, so a key absent from the
        // bundle leaves that field as it was.
        target.setMType(
            ParameterSupport.getInt(bundle, "type_id", target.getMType())
        );
        target.setMScheduleId(
            ParameterSupport.getString(bundle, "schedule_id", target.getMScheduleId())
        );
        // The keys schedule_id_pre and course_classes_id_old fill fields separate from schedule_id
        // and course_classes_id. Callers must use these exact key strings.
        target.setMPreScheduleId(
            ParameterSupport.getString(bundle, "schedule_id_pre", target.getMPreScheduleId())
        );
        target.setMClassesName(
            ParameterSupport.getString(bundle, "course_classes_name", target.getMClassesName())
        );
        target.setMSchoolName(
            ParameterSupport.getString(bundle, "course_school_name", target.getMSchoolName())
        );
        target.setMAccountId(
            ParameterSupport.getInt(bundle, "account_id", target.getMAccountId())
        );
        target.setMClassesId(
            ParameterSupport.getString(bundle, "course_classes_id", target.getMClassesId())
        );
        target.setMPreClassesId(
            ParameterSupport.getString(bundle, "course_classes_id_old", target.getMPreClassesId())
        );
    }

    /**
     * Left empty, so calling it changes nothing on the target.
     */
    @Override
    public void injectService(ScanBrowserActivity target) {
    }

}
