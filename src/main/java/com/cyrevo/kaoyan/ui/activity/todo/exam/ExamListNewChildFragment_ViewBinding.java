/*
 * Binds the exam list fragment's footer, list and pull-to-load layout from a root view the caller
 * passes, and nulls them on unbind. Each id must exist with the declared widget class, or the
 * constructor throws. unbind works only once.
 */
package com.cyrevo.kaoyan.ui.activity.todo.exam;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class ExamListNewChildFragment_ViewBinding implements Unbinder {
  private ExamListNewChildFragment target;

  public ExamListNewChildFragment_ViewBinding(ExamListNewChildFragment target, View source) {
    this.target = target;

    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
    // The list field is filled from the swipe_target id, not from an id named after the field.
    target.rv_recyclerlistview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_recyclerlistview'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    ExamListNewChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail the check above.
    this.target = null;

    target.footerView = null;
    target.rv_recyclerlistview = null;
    target.mSwipeToLoadLayout = null;
  }
}
