/*
 * Binds the activity's nine view fields by looking up their ids under a root view, and sets them
 * back to null when unbind is called. The one-argument constructor uses the window's decor view as
 * that root, so the activity's content must already be set.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class ForgetPwdSetPwdAc_ViewBinding implements Unbinder {
  private ForgetPwdSetPwdAc target;

  public ForgetPwdSetPwdAc_ViewBinding(ForgetPwdSetPwdAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdSetPwdAc_ViewBinding(ForgetPwdSetPwdAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, and the quoted
    // field name goes into that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.user_pwd = Utils.findRequiredViewAsType(source, R.id.user_pwd, "field 'user_pwd'", EditText.class);
    target.iv_login_clear_password = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_password, "field 'iv_login_clear_password'", ImageView.class);
    target.iv_login_display_password = Utils.findRequiredViewAsType(source, R.id.iv_login_display_password, "field 'iv_login_display_password'", CheckedTextView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
    target.ct_pwd_length_tip = Utils.findRequiredViewAsType(source, R.id.ct_pwd_length_tip, "field 'ct_pwd_length_tip'", CheckedTextView.class);
    target.ct_pwd_type_tip = Utils.findRequiredViewAsType(source, R.id.ct_pwd_type_tip, "field 'ct_pwd_type_tip'", CheckedTextView.class);
    target.tv_login_title = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
    target.root_rl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'root_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPwdSetPwdAc target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binder no longer holds the
    // activity.
    this.target = null;

    target.iv_back = null;
    target.user_pwd = null;
    target.iv_login_clear_password = null;
    target.iv_login_display_password = null;
    target.btn_login = null;
    target.ct_pwd_length_tip = null;
    target.ct_pwd_type_tip = null;
    target.tv_login_title = null;
    target.root_rl = null;
  }
}
