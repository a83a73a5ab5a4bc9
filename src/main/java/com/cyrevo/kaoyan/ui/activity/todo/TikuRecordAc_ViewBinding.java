/*
 * Connects TikuRecordAc's RecyclerView list, SwipeToLoadLayout container, load-more footer and
 * StateView to views found under a root view, and clears those fields again in unbind.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class TikuRecordAc_ViewBinding implements Unbinder {
  private TikuRecordAc target;

  /**
   * Uses the activity window's decor view as the root, so the activity's layout has to be in place
   * before this constructor runs.
   */
  public TikuRecordAc_ViewBinding(TikuRecordAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public TikuRecordAc_ViewBinding(TikuRecordAc target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or its view has another type, and the quoted
    // field name is used in that failure message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listview'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
  }

  @Override
  public void unbind() {
    TikuRecordAc target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.mSwipeToLoadLayout = null;
    target.footerView = null;
    target.stateView = null;
  }
}
