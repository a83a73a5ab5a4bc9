/*
 * Binds four views of CourseEvaluateFragment by id and clears them again. The constructor writes
 * straight into the fragment's non-private fields, which is why those fields can't be private.
 * unbind nulls the target before the fields, and a second call throws IllegalStateException.
 */
package com.cyrevo.module.course.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.kaoyan.R;

public class CourseEvaluateFragment_ViewBinding implements Unbinder {
    private CourseEvaluateFragment target;

    public CourseEvaluateFragment_ViewBinding(CourseEvaluateFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, if the id is missing or
        // the view is of the wrong type.
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
        target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mNoDataView'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseEvaluateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail at the check above.
        this.target = null;

        target.mSwipeToLoadLayout = null;
        target.mListView = null;
        target.no_data_layout = null;
        target.mNoDataView = null;
    }
}
