/*
 * Fills the activity's six view fields by looking up each id in a source view, which defaults to
 * the window's decor view, and sets them to null again on unbind. A binding can be unbound only
 * once, because the target reference is dropped on the first call.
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

public class CourseRecordLessonActivity_ViewBinding implements Unbinder {
  private CourseRecordLessonActivity target;

  public CourseRecordLessonActivity_ViewBinding(CourseRecordLessonActivity target) {
    // Searches the whole window, so the content view must already be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CourseRecordLessonActivity_ViewBinding(CourseRecordLessonActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // message names the field.
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.no_data_img = Utils.findRequiredViewAsType(source, R.id.no_data_img, "field 'no_data_img'", ImageView.class);
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
    target.tv_go = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tv_go'", TextView.class);
    target.custom_tool_bar = Utils.findRequiredViewAsType(source, R.id.custom_tool_bar, "field 'custom_tool_bar'", CustomToolBar.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ListView.class);
  }

  @Override
  public void unbind() {
    CourseRecordLessonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails the null check above.
    this.target = null;

    target.rl_no_data = null;
    target.no_data_img = null;
    target.no_data_tv = null;
    target.tv_go = null;
    target.custom_tool_bar = null;
    target.swipe_target = null;
  }
}
