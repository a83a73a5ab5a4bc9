/*
 * Fills PwdChangeActivity's view fields from its inflated layout and clears them again. The
 * one-argument constructor searches the activity's whole window, and the two-argument one looks up
 * each id under the given root, failing if a view is missing or of the wrong type. unbind nulls
 * every field it set and may run only once.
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

public class PwdChangeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private PwdChangeActivity target;

  public PwdChangeActivity_ViewBinding(PwdChangeActivity target) {
    // The decor view is the window's root, so this must run after the content view is set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PwdChangeActivity_ViewBinding(PwdChangeActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the id is absent or holds another
    // view type.
    target.tv_tiaoguo = Utils.findRequiredViewAsType(source, R.id.tv_tiaoguo, "field 'tv_tiaoguo'", TextView.class);
    target.user_pwd = Utils.findRequiredViewAsType(source, R.id.user_pwd, "field 'user_pwd'", EditText.class);
    target.iv_login_clear_password = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_password, "field 'iv_login_clear_password'", ImageView.class);
    target.iv_login_display_password = Utils.findRequiredViewAsType(source, R.id.iv_login_display_password, "field 'iv_login_display_password'", CheckedTextView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
    target.ct_pwd_length_tip = Utils.findRequiredViewAsType(source, R.id.ct_pwd_length_tip, "field 'ct_pwd_length_tip'", CheckedTextView.class);
    target.ct_pwd_type_tip = Utils.findRequiredViewAsType(source, R.id.ct_pwd_type_tip, "field 'ct_pwd_type_tip'", CheckedTextView.class);
    target.user_old_pwd = Utils.findRequiredViewAsType(source, R.id.user_old_pwd, "field 'user_old_pwd'", EditText.class);
    target.iv_login_clear_password_old = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_password_old, "field 'iv_login_clear_password_old'", ImageView.class);
    target.iv_login_display_password_old = Utils.findRequiredViewAsType(source, R.id.iv_login_display_password_old, "field 'iv_login_display_password_old'", CheckedTextView.class);
    target.tv_login_title = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
    target.root_rl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'root_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PwdChangeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them by
    // the activity fails with a null pointer.
    target.tv_tiaoguo = null;
    target.user_pwd = null;
    target.iv_login_clear_password = null;
    target.iv_login_display_password = null;
    target.btn_login = null;
    target.ct_pwd_length_tip = null;
    target.ct_pwd_type_tip = null;
    target.user_old_pwd = null;
    target.iv_login_clear_password_old = null;
    target.iv_login_display_password_old = null;
    target.tv_login_title = null;
    target.root_rl = null;
  }
}
