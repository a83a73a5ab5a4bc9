/*
 * Binds MicroCourseNewTwoAc's five view fields by id and clears them on unbind. The one-argument
 * constructor searches the activity window's decor view, so it must be called after the content
 * view is set; the two-argument form searches any given root. unbind may run only once.
 */
package com.cyrevo.kaoyan.ui.activity.microcourse;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class MicroCourseNewTwoAc_ViewBinding implements Unbinder {
  private MicroCourseNewTwoAc target;

  public MicroCourseNewTwoAc_ViewBinding(MicroCourseNewTwoAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public MicroCourseNewTwoAc_ViewBinding(MicroCourseNewTwoAc target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or its view has a
    // different type, so a layout that lacks any of these views fails at bind time.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
    target.customtoolbar = Utils.findRequiredViewAsType(source, R.id.customtoolbar, "field 'customtoolbar'", CustomToolBar.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    MicroCourseNewTwoAc target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.customtoolbar = null;
    target.mSwipeToLoadLayout = null;
    target.footerView = null;
    target.mListView = null;
  }
}
