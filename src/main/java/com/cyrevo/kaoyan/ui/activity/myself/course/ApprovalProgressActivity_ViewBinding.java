/*
 * Connects ApprovalProgressActivity to its layout by looking up the list and toolbar views and
 * storing them on the activity. unbind clears both fields and throws if it is called a second
 * time.
 */
package com.cyrevo.kaoyan.ui.activity.myself.course;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class ApprovalProgressActivity_ViewBinding implements Unbinder {
  private ApprovalProgressActivity target;

  public ApprovalProgressActivity_ViewBinding(ApprovalProgressActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public ApprovalProgressActivity_ViewBinding(ApprovalProgressActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, at bind time.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_approval_progress, "field 'mListView'", ListView.class);
    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.custom_tool_bar, "field 'customToolBar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    ApprovalProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.customToolBar = null;
  }
}
