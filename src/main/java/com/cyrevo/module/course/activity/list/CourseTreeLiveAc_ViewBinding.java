/*
 * Looks up the list view, toolbar and state view in a CourseTreeLiveAc layout by id, assigns them
 * to its fields, and sets those fields back to null when unbind is called.
 */
package com.cyrevo.module.course.activity.list;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;

public class CourseTreeLiveAc_ViewBinding implements Unbinder {
  private CourseTreeLiveAc target;

  public CourseTreeLiveAc_ViewBinding(CourseTreeLiveAc target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CourseTreeLiveAc_ViewBinding(CourseTreeLiveAc target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has another type, so a layout change shows up here and not as a later null.
    target.mTreeView = Utils.findRequiredViewAsType(source, R.id.expendlist, "field 'mTreeView'", ListView.class);
    target.customtool_bar = Utils.findRequiredViewAsType(source, R.id.customtool_bar, "field 'customtool_bar'", CustomToolBar.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
  }

  @Override
  public void unbind() {
    CourseTreeLiveAc target = this.target;
    // Because target is cleared first, a second unbind throws instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTreeView = null;
    target.customtool_bar = null;
    target.stateView = null;
  }
}
