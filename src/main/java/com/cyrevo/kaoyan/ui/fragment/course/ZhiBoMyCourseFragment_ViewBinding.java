/*
 * Connects ZhiBoMyCourseFragment to its layout. The constructor finds the swipe layout, the list
 * and the footer by id in the given root view and stores them in the fragment's fields. unbind
 * clears those fields and may run only once, because a second call throws.
 */
package com.cyrevo.kaoyan.ui.fragment.course;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class ZhiBoMyCourseFragment_ViewBinding implements Unbinder {
  private ZhiBoMyCourseFragment target;

  public ZhiBoMyCourseFragment_ViewBinding(ZhiBoMyCourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the view tree or
    // the view is of another type.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
  }

  @Override
  public void unbind() {
    ZhiBoMyCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadLayout = null;
    target.mListView = null;
    target.footerView = null;
  }
}
