/*
 * Looks up CycleWebViewAc's toolbar and web view by id and stores them in its fields, then clears
 * them again on unbind; a missing or mistyped view makes the lookup throw.
 */
package com.cyrevo.kaoyan.ui.activity.information;

import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class CycleWebViewAc_ViewBinding implements Unbinder {
  private CycleWebViewAc target;

  public CycleWebViewAc_ViewBinding(CycleWebViewAc target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CycleWebViewAc_ViewBinding(CycleWebViewAc target, View source) {
    this.target = target;

    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.custom_tool_titlet, "field 'customToolBar'", CustomToolBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    CycleWebViewAc target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolBar = null;
    target.mWebView = null;
  }
}
