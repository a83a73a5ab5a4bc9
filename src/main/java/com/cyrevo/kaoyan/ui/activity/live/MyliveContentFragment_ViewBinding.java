/*
 * Binds the refresh layout, list and load-more footer of MyliveContentFragment by id under a given
 * root view. Binding fails with an exception naming the field if an id is missing or the view
 * there is of another type. unbind sets the three fields and the stored target to null, and throws
 * if called twice.
 */
package com.cyrevo.kaoyan.ui.activity.live;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class MyliveContentFragment_ViewBinding implements Unbinder {
  private MyliveContentFragment target;

  @UiThread
  public MyliveContentFragment_ViewBinding(MyliveContentFragment target, View source) {
    this.target = target;

    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyliveContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadLayout = null;
    target.mListView = null;
    target.footerView = null;
  }
}
