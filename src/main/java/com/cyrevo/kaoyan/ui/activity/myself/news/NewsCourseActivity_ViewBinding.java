/*
 * Binds NewsCourseActivity's four annotated view fields by looking each one up by id under a
 * source view, and clears them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which is given the field name to report if the view cannot be
 * found.
 */
package com.cyrevo.kaoyan.ui.activity.myself.news;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;

public class NewsCourseActivity_ViewBinding implements Unbinder {
  private NewsCourseActivity target;

  public NewsCourseActivity_ViewBinding(NewsCourseActivity target) {
    // With no source given, the lookups search the activity window's decor view, which holds the
    // whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  public NewsCourseActivity_ViewBinding(NewsCourseActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    NewsCourseActivity target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeToLoadLayout = null;
    target.stateView = null;
    target.toolBar = null;
  }
}
