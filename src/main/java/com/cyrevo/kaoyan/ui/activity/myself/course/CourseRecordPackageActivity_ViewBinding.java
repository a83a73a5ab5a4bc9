/*
 * Connects the activity's annotated view fields to views under a root view and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root. Each lookup
 * throws, naming the field, if the id is missing or the view has another type.
 */
package com.cyrevo.kaoyan.ui.activity.myself.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class CourseRecordPackageActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and set to null there, so a second unbind can be detected.
   */
  private CourseRecordPackageActivity target;

  public CourseRecordPackageActivity_ViewBinding(CourseRecordPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseRecordPackageActivity_ViewBinding(CourseRecordPackageActivity target, View source) {
    this.target = target;

    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.no_data_img = Utils.findRequiredViewAsType(source, R.id.no_data_img, "field 'no_data_img'", ImageView.class);
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
    target.tv_go = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tv_go'", TextView.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ListView.class);
    target.custom_tool_bar = Utils.findRequiredViewAsType(source, R.id.custom_tool_bar, "field 'custom_tool_bar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    CourseRecordPackageActivity target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references stops the activity from holding its views after unbinding.
    target.rl_no_data = null;
    target.no_data_img = null;
    target.no_data_tv = null;
    target.tv_go = null;
    target.swipe_target = null;
    target.custom_tool_bar = null;
  }
}
