/*
 * Connects TikuRecordWebAc's view_layout field, the container AgentWeb places its WebView in, to
 * the layout's view and clears it in unbind.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class TikuRecordWebAc_ViewBinding implements Unbinder {
  private TikuRecordWebAc target;

  public TikuRecordWebAc_ViewBinding(TikuRecordWebAc target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TikuRecordWebAc_ViewBinding(TikuRecordWebAc target, View source) {
    this.target = target;

    target.view_layout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'view_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TikuRecordWebAc target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_layout = null;
  }
}
