/*
 * Looks up the eight views CourseEvaluateFragment uses by id under the given root and stores them
 * in its fields, then sets every one back to null on unbind. The field name in each lookup message
 * identifies which binding failed.
 */
package com.cyrevo.kaoyan.ui.activity.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class CourseEvaluateFragment_ViewBinding implements Unbinder {

    private CourseEvaluateFragment target;

    /**
     * Must be built after the fragment's layout is inflated, since each required lookup throws if
     * its view is missing or has another type.
     */
    public CourseEvaluateFragment_ViewBinding(CourseEvaluateFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
        target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
        target.tv_look_all = Utils.findRequiredViewAsType(source, R.id.tv_look_all, "field 'tv_look_all'", TextView.class);
        target.tv_pingjia_num1 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num1, "field 'tv_pingjia_num1'", TextView.class);
        target.tv_pingjia_num2 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num2, "field 'tv_pingjia_num2'", TextView.class);
        target.tv_pingjia_num3 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num3, "field 'tv_pingjia_num3'", TextView.class);
        target.ll_pingjia_num = Utils.findRequiredViewAsType(source, R.id.ll_pingjia_num, "field 'll_pingjia_num'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseEvaluateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a repeated unbind fail at the null check
        // instead of running again.
        this.target = null;

        target.mListView = null;
        target.no_data_layout = null;
        target.scroll_view = null;
        target.tv_look_all = null;
        target.tv_pingjia_num1 = null;
        target.tv_pingjia_num2 = null;
        target.tv_pingjia_num3 = null;
        // From here on the fragment's view fields are null, and any later use of them sees null.
        target.ll_pingjia_num = null;
    }
}
