/*
 * Binds MyCourseDownLoadActivity's @BindView fields to the views in its layout and clears them
 * again. The one-argument constructor looks the views up under the window's decor view; each
 * lookup throws, naming the field, if its id is missing or the view has another type.
 */
package com.cyrevo.kaoyan.ui.activity.course;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;

public class MyCourseDownLoadActivity_ViewBinding implements Unbinder {
    private MyCourseDownLoadActivity target;

    public MyCourseDownLoadActivity_ViewBinding(MyCourseDownLoadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCourseDownLoadActivity_ViewBinding(MyCourseDownLoadActivity target, View source) {
        this.target = target;

        target.customtool_bar = Utils.findRequiredViewAsType(source, R.id.customtool_bar, "field 'customtool_bar'", CustomToolBar.class);
        target.mExpendListView = Utils.findRequiredViewAsType(source, R.id.expandableCourseListView, "field 'mExpendListView'", ExpandableListView.class);
        target.mDownLoadManagerLayout = Utils.findRequiredViewAsType(source, R.id.download_manager_layout, "field 'mDownLoadManagerLayout'", RelativeLayout.class);
        target.downingCountView = Utils.findRequiredViewAsType(source, R.id.tv_downing_count, "field 'downingCountView'", TextView.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
    }

    /**
     * Clearing target before the fields means a second call hits the IllegalStateException instead
     * of touching the activity again.
     */
    @Override
    public void unbind() {
        MyCourseDownLoadActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.customtool_bar = null;
        target.mExpendListView = null;
        target.mDownLoadManagerLayout = null;
        target.downingCountView = null;
        target.stateView = null;
    }
}
