/*
 * Binds the swipe layout, its list and the state view of CoursePackageListAc by id, and nulls them
 * again on unbind. Binding fails fast if any view is missing or has the wrong class.
 */
package com.cyrevo.module.course.activity.list;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;

public class CoursePackageListAc_ViewBinding implements Unbinder {
  private CoursePackageListAc target;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public CoursePackageListAc_ViewBinding(CoursePackageListAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoursePackageListAc_ViewBinding(CoursePackageListAc target, View source) {
    this.target = target;

    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    // The list is looked up under swipe_target, so the layout must give the ListView that id.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
  }

  @Override
  public void unbind() {
    CoursePackageListAc target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadLayout = null;
    target.mListView = null;
    target.stateView = null;
  }
}
