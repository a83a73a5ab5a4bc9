/*
 * Binds each view of ForgetPwdAc's layout into its matching field and clears those fields again on
 * unbind. The constructor looks up each id under the given root and casts the view, failing at
 * once if a required view is missing or of another type. unbind may be called only once.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class ForgetPwdAc_ViewBinding implements Unbinder {
  private ForgetPwdAc target;

  public ForgetPwdAc_ViewBinding(ForgetPwdAc target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdAc_ViewBinding(ForgetPwdAc target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.iv_login_clear_phone = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_phone, "field 'iv_login_clear_phone'", ImageView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.tv_login_title = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
    target.iv_login_clear_code = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_code, "field 'iv_login_clear_code'", ImageView.class);
    target.root_rl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'root_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPwdAc target = this.target;
    // Setting target to null marks the binding as spent, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be collected even if this binding object
    // is kept.
    target.iv_back = null;
    target.et_phone = null;
    target.et_code = null;
    target.iv_login_clear_phone = null;
    target.btn_login = null;
    target.tv_get_code = null;
    target.tv_login_title = null;
    target.iv_login_clear_code = null;
    target.root_rl = null;
  }
}
