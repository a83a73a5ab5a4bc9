/*
 * Binds LiveCourseFragment's five view fields to views in its inflated layout and clears them
 * again on unbind.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class LiveCourseFragment_ViewBinding implements Unbinder {
  private LiveCourseFragment target;

  /**
   * Each lookup is required: a missing id or a view of another type fails with a message naming
   * the field. For example, mListView must be the ListView with id swipe_target.
   */
  public LiveCourseFragment_ViewBinding(LiveCourseFragment target, View source) {
    this.target = target;

    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
    target.mylive_layout = Utils.findRequiredViewAsType(source, R.id.mylive_layout, "field 'mylive_layout'", RelativeLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.custom_tool_titlet, "field 'customToolBar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    LiveCourseFragment target = this.target;
    // A second unbind throws, since the first call set target to null; after a successful unbind,
    // all five view fields of the fragment are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadLayout = null;
    target.mListView = null;
    target.mylive_layout = null;
    target.footerView = null;
    target.customToolBar = null;
  }
}
