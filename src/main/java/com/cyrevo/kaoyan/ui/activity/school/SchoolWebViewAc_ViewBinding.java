/*
 * Binds the activity's custom toolbar field to its view and clears it again. The one-argument
 * constructor searches the window's decor view, and unbind may run only once.
 */
package com.cyrevo.kaoyan.ui.activity.school;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class SchoolWebViewAc_ViewBinding implements Unbinder {
  private SchoolWebViewAc target;

  public SchoolWebViewAc_ViewBinding(SchoolWebViewAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolWebViewAc_ViewBinding(SchoolWebViewAc target, View source) {
    this.target = target;

    target.customtool_bar = Utils.findRequiredViewAsType(source, R.id.customtool_bar, "field 'customtool_bar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    SchoolWebViewAc target = this.target;
    // Nulling target before clearing the field makes any later unbind hit the check above and
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customtool_bar = null;
  }
}
