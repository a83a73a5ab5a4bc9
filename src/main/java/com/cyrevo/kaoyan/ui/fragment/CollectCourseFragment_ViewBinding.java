/*
 * Binds the fragment's four @BindView fields by view id from the inflated layout and clears them
 * again on unbind, so those fields hold views only between construction of this binding and
 * unbind.
 */
package com.cyrevo.kaoyan.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class CollectCourseFragment_ViewBinding implements Unbinder {
  private CollectCourseFragment target;

  public CollectCourseFragment_ViewBinding(CollectCourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType needs each id present with the matching view type; the quoted field
    // name is used in its error message.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
  }

  @Override
  public void unbind() {
    CollectCourseFragment target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadLayout = null;
    target.swipe_target = null;
    target.footerView = null;
    target.stateView = null;
  }
}
