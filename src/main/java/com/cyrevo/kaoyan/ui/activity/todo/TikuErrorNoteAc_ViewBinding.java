/*
 * Finds four views by id under a root view and assigns them to TikuErrorNoteAc's list, swipe
 * layout, footer and state-view fields, and sets them back to null in unbind. The one-argument
 * form takes the window's decor view as the root, so the content view must already be in place.
 * Unbind clears its target first, which makes a second call throw.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class TikuErrorNoteAc_ViewBinding implements Unbinder {
  private TikuErrorNoteAc target;

  @UiThread
  public TikuErrorNoteAc_ViewBinding(TikuErrorNoteAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TikuErrorNoteAc_ViewBinding(TikuErrorNoteAc target, View source) {
    this.target = target;

    // Every view is required: a missing id, or a view of the wrong class under that id, throws
    // here instead of leaving the field null.
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listview'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TikuErrorNoteAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields is what makes a repeated unbind fail the
    // check above.
    this.target = null;

    target.listview = null;
    target.mSwipeToLoadLayout = null;
    target.footerView = null;
    target.stateView = null;
  }
}
