/*
 * Binds the views of AccountActivity's layout to its fields and clears them again. The constructor
 * looks up each view by id under a root view and stores it in the activity, and unbind later sets
 * the same fields to null; the two must run in that order, once each.
 */
package com.cyrevo.kaoyan.ui.activity.myself.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ll_change_pwd = Utils.findRequiredViewAsType(source, R.id.ll_change_pwd, "field 'll_change_pwd'", LinearLayout.class);
    target.ll_cancel_account = Utils.findRequiredViewAsType(source, R.id.ll_cancel_account, "field 'll_cancel_account'", LinearLayout.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_phone = null;
    target.tv_phone = null;
    target.ll_change_pwd = null;
    target.ll_cancel_account = null;
    target.tv_weixin = null;
  }
}
