/*
 * Reads the title and id extras of a CourseDetailActivity launch intent into its product title and
 * product id fields, both as strings. injectService does nothing, so only the attribute methods
 * change the target.
 */
package com.cyrevo.kaoyan.course.ui.detail;

import android.content.Intent;
import android.os.Bundle;

import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

/**
 * 这个是自动生成的代码
 */
public final  class CourseDetailActivity_inject implements Inject<CourseDetailActivity> {

    @Override
    public void injectAttrValue(CourseDetailActivity target) {
        Intent intent = target.getIntent();
        injectAttrValue(target, intent.getExtras());
    }

    @Override
    public void injectAttrValue(CourseDetailActivity target, Bundle bundle) {
        // No extras means both fields keep their prior values.
        if (bundle == null) {
            return;
        }
        // Each field's current value goes in as the default, so a missing key leaves that field
        // unchanged.
        target.setMProductTitle(
            ParameterSupport.getString(bundle, "title", target.getMProductTitle())
        );
        target.setMProductId(
            ParameterSupport.getString(bundle, "id", target.getMProductId())
        );
    }

    @Override
    public void injectService(CourseDetailActivity target) {
    }

}
