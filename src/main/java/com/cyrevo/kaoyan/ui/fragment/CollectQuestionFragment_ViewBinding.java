/*
 * Looks up five views of a CollectQuestionFragment's layout by id and assigns them to its fields,
 * then clears those fields on unbind. The constructor needs the inflated root as source and runs
 * on the UI thread; unbind can succeed only once per instance.
 */
package com.cyrevo.kaoyan.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class CollectQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null afterwards means the bindings
   * are cleared.
   */
  private CollectQuestionFragment target;

  @UiThread
  public CollectQuestionFragment_ViewBinding(CollectQuestionFragment target, View source) {
    this.target = target;

    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectQuestionFragment target = this.target;
    // Copying target to a local and nulling the field before clearing the views makes a second
    // unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadLayout = null;
    target.swipe_target = null;
    target.footerView = null;
    target.llTitle = null;
    target.stateView = null;
  }
}
