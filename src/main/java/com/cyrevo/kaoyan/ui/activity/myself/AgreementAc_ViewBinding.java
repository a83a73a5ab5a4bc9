/*
 * Binds AgreementAc's toolbar, web view and no_agreement layout by id from the decor view or a
 * given root, and nulls them on unbind.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class AgreementAc_ViewBinding implements Unbinder {
  private AgreementAc target;

  public AgreementAc_ViewBinding(AgreementAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementAc_ViewBinding(AgreementAc target, View source) {
    this.target = target;

    // The CustomToolBar lives in a field called title and is looked up under R.id.title; each
    // lookup throws if the view is missing or of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomToolBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.no_agreement = Utils.findRequiredViewAsType(source, R.id.no_agreement, "field 'no_agreement'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AgreementAc target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mWebView = null;
    target.no_agreement = null;
  }
}
