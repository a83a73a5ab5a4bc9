/*
 * Fills a CalendarActivity from its launch extras: an int under id and a string under
 * calendar_date. Separately, it sets the activity's AccountService field from ServiceManager. The
 * attribute pass and the service pass are independent methods, so a caller that wants both must
 * call both.
 */
package com.cyrevo.kaoyan.course.ui.calendar;

import android.content.Intent;
import android.os.Bundle;

import com.cyrevo.kaoyan.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

/**
 * 这个是自动生成的代码
 */
public final  class CalendarActivity_inject implements Inject<CalendarActivity> {

    @Override
    public void injectAttrValue(CalendarActivity target) {
        Intent intent = target.getIntent();
        injectAttrValue(target, intent.getExtras());
    }

    @Override
    public void injectAttrValue(CalendarActivity target, Bundle bundle) {
        // With no extras, both fields keep their values. The service pass does not depend on this
        // check.
        if (bundle == null) {
            return;
        }
        target.setMUserId(
            ParameterSupport.getInt(bundle, "id", target.getMUserId())
        );
        target.setMDate(
            ParameterSupport.getString(bundle, "calendar_date", target.getMDate())
        );
    }

    @Override
    public void injectService(CalendarActivity target) {
        // The service is fetched again on each call and assigned as returned, with no null check
        // here.
        target.setMAccountService(
            ServiceManager.get(AccountService.class, "")
        );
    }

}
