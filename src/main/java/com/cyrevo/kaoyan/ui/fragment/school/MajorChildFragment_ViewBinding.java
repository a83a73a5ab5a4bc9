/*
 * Binds MajorChildFragment's RecyclerView, found under the swipe_target id, and clears it on
 * unbind. The lookup throws if that view is absent or is not a RecyclerView, and a second unbind
 * throws.
 */
package com.cyrevo.kaoyan.ui.fragment.school;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class MajorChildFragment_ViewBinding implements Unbinder {
  private MajorChildFragment target;

  @UiThread
  public MajorChildFragment_ViewBinding(MajorChildFragment target, View source) {
    this.target = target;

    target.major_child_recyclerlistview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'major_child_recyclerlistview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MajorChildFragment target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.major_child_recyclerlistview = null;
  }
}
