/*
 * Fills the toolbar and RecyclerView fields of a CourseTreeProductCenterAc from a view tree, and
 * nulls them in unbind. The fields are written directly, so they must stay non-private with these
 * types.
 */
package com.cyrevo.module.course.activity.list;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class CourseTreeProductCenterAc_ViewBinding implements Unbinder {
  private CourseTreeProductCenterAc target;

  public CourseTreeProductCenterAc_ViewBinding(CourseTreeProductCenterAc target) {
    // Searches the activity's decor view, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CourseTreeProductCenterAc_ViewBinding(CourseTreeProductCenterAc target, View source) {
    this.target = target;

    // Throws with the field name if the id is missing or the view has another type.
    target.customtool_bar = Utils.findRequiredViewAsType(source, R.id.customtool_bar, "field 'customtool_bar'", CustomToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseTreeProductCenterAc target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customtool_bar = null;
    target.recyclerView = null;
  }
}
