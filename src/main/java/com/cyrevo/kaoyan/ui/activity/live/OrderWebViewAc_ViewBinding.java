/*
 * Binds the toolbar field of OrderWebViewAc by id and clears it on unbind. The one-argument
 * constructor searches the activity's decor view, and a second unbind throws.
 */
package com.cyrevo.kaoyan.ui.activity.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class OrderWebViewAc_ViewBinding implements Unbinder {
  private OrderWebViewAc target;

  @UiThread
  public OrderWebViewAc_ViewBinding(OrderWebViewAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWebViewAc_ViewBinding(OrderWebViewAc target, View source) {
    this.target = target;

    // A required lookup: a layout without this id, or with another view type under it, throws at
    // bind time and names the field.
    target.customtool_bar = Utils.findRequiredViewAsType(source, R.id.customtool_bar, "field 'customtool_bar'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWebViewAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customtool_bar = null;
  }
}
