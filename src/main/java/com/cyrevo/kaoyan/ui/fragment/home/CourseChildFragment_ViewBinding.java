/*
 * Connects CourseChildFragment to its layout. The constructor finds the swipe layout, the
 * RecyclerView and the footer by id in the given root view and stores them in the fragment's
 * fields. unbind clears those fields and may run only once, because a second call throws.
 */
package com.cyrevo.kaoyan.ui.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class CourseChildFragment_ViewBinding implements Unbinder {
  private CourseChildFragment target;

  public CourseChildFragment_ViewBinding(CourseChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is of
    // another type.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
  }

  @Override
  public void unbind() {
    CourseChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadLayout = null;
    target.swipe_target = null;
    target.footerView = null;
  }
}
