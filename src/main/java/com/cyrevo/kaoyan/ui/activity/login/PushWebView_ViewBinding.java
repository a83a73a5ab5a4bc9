/*
 * Binds PushWebView's toolbar and web view fields to views found by id under the source view, and
 * unbind nulls them again; a second unbind throws IllegalStateException.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.widgets.ProgressWebView;

public class PushWebView_ViewBinding implements Unbinder {
  private PushWebView target;

  public PushWebView_ViewBinding(PushWebView target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushWebView_ViewBinding(PushWebView target, View source) {
    this.target = target;

    target.custom_tool_bar = Utils.findRequiredViewAsType(source, R.id.custom_tool_bar, "field 'custom_tool_bar'", CustomToolBar.class);
    // The webview field binds to the push_web_view_layout_webview id, and that view must be a
    // ProgressWebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.push_web_view_layout_webview, "field 'webview'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    PushWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom_tool_bar = null;
    target.webview = null;
  }
}
