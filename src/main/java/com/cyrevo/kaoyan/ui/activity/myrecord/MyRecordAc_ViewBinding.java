/*
 * Fills MyRecordAc's toolbar, state view and expandable list fields by id from a root view, which
 * by default is the window's decor view, and clears them again on unbind. Each lookup casts the
 * view to the field's type, and the quoted text names the field if the view is missing or has the
 * wrong type.
 */
package com.cyrevo.kaoyan.ui.activity.myrecord;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;

public class MyRecordAc_ViewBinding implements Unbinder {
  private MyRecordAc target;

  public MyRecordAc_ViewBinding(MyRecordAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRecordAc_ViewBinding(MyRecordAc target, View source) {
    this.target = target;

    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.customtool_bar, "field 'customToolBar'", CustomToolBar.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
    target.expandableRecordListView = Utils.findRequiredViewAsType(source, R.id.expandableRecordListView, "field 'expandableRecordListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    MyRecordAc target = this.target;
    // Unbinding works only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolBar = null;
    target.stateView = null;
    target.expandableRecordListView = null;
  }
}
