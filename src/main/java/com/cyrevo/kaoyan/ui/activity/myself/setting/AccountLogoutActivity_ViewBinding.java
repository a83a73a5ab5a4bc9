/*
 * Fills AccountLogoutActivity's web view, agreement row, checkbox and next button fields from its
 * view tree, and empties them on unbind. Construction must happen before the activity touches
 * these fields, and unbind must follow it once.
 */
package com.cyrevo.kaoyan.ui.activity.myself.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.widgets.ProgressWebView;

public class AccountLogoutActivity_ViewBinding implements Unbinder {
  private AccountLogoutActivity target;

  public AccountLogoutActivity_ViewBinding(AccountLogoutActivity target) {
    // With no root given, lookups start from the window's decor view, so the ids can sit anywhere
    // in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public AccountLogoutActivity_ViewBinding(AccountLogoutActivity target, View source) {
    this.target = target;

    // The web view field is filled from an id whose name differs from the field's own name.
    target.webview = Utils.findRequiredViewAsType(source, R.id.push_web_view_layout_webview, "field 'webview'", ProgressWebView.class);
    target.ll_agreement_layout = Utils.findRequiredViewAsType(source, R.id.ll_agreement_layout, "field 'll_agreement_layout'", LinearLayout.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountLogoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.ll_agreement_layout = null;
    target.cb_agreement = null;
    target.tv_next = null;
  }
}
