/*
 * Binds TikuPaperNoteAc's list, swipe layout, load-more footer and state view to views found by
 * id, and clears them on unbind. Each lookup throws if its id is missing or has another view type,
 * so a layout lacking any of these four views fails at bind time rather than later in initView or
 * onSuccess.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class TikuPaperNoteAc_ViewBinding implements Unbinder {
  private TikuPaperNoteAc target;

  @UiThread
  public TikuPaperNoteAc_ViewBinding(TikuPaperNoteAc target) {
    // With no source view given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TikuPaperNoteAc_ViewBinding(TikuPaperNoteAc target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listview'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
  }

  @Override
  public void unbind() {
    TikuPaperNoteAc target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.mSwipeToLoadLayout = null;
    target.footerView = null;
    target.stateView = null;
  }
}
