/*
 * Looks up InfoDetailsAc's tool bar, state view and list by id and assigns them to its fields;
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind sets
 * those fields back to null.
 */
package com.cyrevo.kaoyan.ui.activity.information;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;

public class InfoDetailsAc_ViewBinding implements Unbinder {
  private InfoDetailsAc target;

  public InfoDetailsAc_ViewBinding(InfoDetailsAc target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public InfoDetailsAc_ViewBinding(InfoDetailsAc target, View source) {
    this.target = target;

    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.custom_tool_bar, "field 'customToolBar'", CustomToolBar.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ListView.class);
  }

  @Override
  public void unbind() {
    InfoDetailsAc target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolBar = null;
    target.stateView = null;
    target.swipe_target = null;
  }
}
