/*
 * Connects XiZongJieShaoActivity's WebView and StateView fields to views found under a root view,
 * and nulls both fields in unbind.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;

public class XiZongJieShaoActivity_ViewBinding implements Unbinder {
  private XiZongJieShaoActivity target;

  public XiZongJieShaoActivity_ViewBinding(XiZongJieShaoActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public XiZongJieShaoActivity_ViewBinding(XiZongJieShaoActivity target, View source) {
    this.target = target;

    // Both lookups fail if their id is missing or the view's type differs, and the quoted field
    // name appears in the error.
    target.wbXizong = Utils.findRequiredViewAsType(source, R.id.wb_xizong, "field 'wbXizong'", WebView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", StateView.class);
  }

  @Override
  public void unbind() {
    XiZongJieShaoActivity target = this.target;
    // Calling unbind again throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbXizong = null;
    target.stateView = null;
  }
}
