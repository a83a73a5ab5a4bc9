/*
 * Fills InfoChildFragment's load-more footer, swipe layout, list and refresh-count text from a
 * given root view, and nulls those fields on unbind so the fragment keeps no stale views.
 */
package com.cyrevo.kaoyan.ui.activity.information;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class InfoChildFragment_ViewBinding implements Unbinder {
  private InfoChildFragment target;

  /**
   * Only the explicit-root form exists here, so the caller passes the view to search; the list is
   * bound from the swipe_target id, not from an id named after the field.
   */
  public InfoChildFragment_ViewBinding(InfoChildFragment target, View source) {
    this.target = target;

    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listview'", ListView.class);
    target.tv_refresh_num = Utils.findRequiredViewAsType(source, R.id.tv_refresh_num, "field 'tv_refresh_num'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoChildFragment target = this.target;
    // Clearing twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerView = null;
    target.mSwipeToLoadLayout = null;
    target.listview = null;
    target.tv_refresh_num = null;
  }
}
