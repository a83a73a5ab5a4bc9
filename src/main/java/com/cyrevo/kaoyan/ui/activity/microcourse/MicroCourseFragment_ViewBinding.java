/*
 * Binds MicroCourseFragment's four view fields by id from the given root view and clears them
 * again on unbind. The constructor must run before the fragment touches those fields, and unbind
 * may run only once.
 */
package com.cyrevo.kaoyan.ui.activity.microcourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class MicroCourseFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is what marks the bindings as cleared.
   */
  private MicroCourseFragment target;

  public MicroCourseFragment_ViewBinding(MicroCourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
    target.iv_return_top = Utils.findRequiredViewAsType(source, R.id.iv_return_top, "field 'iv_return_top'", ImageView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
  }

  @Override
  public void unbind() {
    MicroCourseFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.iv_return_top = null;
    target.mSwipeToLoadLayout = null;
    target.footerView = null;
  }
}
