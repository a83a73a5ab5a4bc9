/*
 * Looks up nine required views under a source view by resource id and stores them in the fields of
 * a BindPhoneAc target, then clears those fields again on unbind.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class BindPhoneAc_ViewBinding implements Unbinder {
  private BindPhoneAc target;

  /**
   * Searches from the window's decor view, so the whole content of the activity's window is the
   * search root.
   */
  public BindPhoneAc_ViewBinding(BindPhoneAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has a different type, naming the field in
   * the message, so the layout must keep all nine ids with these view types.
   */
  public BindPhoneAc_ViewBinding(BindPhoneAc target, View source) {
    this.target = target;

    target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
    target.fl_phone = Utils.findRequiredViewAsType(source, R.id.fl_phone, "field 'fl_phone'", FrameLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.iv_login_clear_phone = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_phone, "field 'iv_login_clear_phone'", ImageView.class);
    target.iv_login_clear_code = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_code, "field 'iv_login_clear_code'", ImageView.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
    target.ibtn_left = Utils.findRequiredViewAsType(source, R.id.ibtn_left, "field 'ibtn_left'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindPhoneAc target = this.target;
    // A second unbind call throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the target holding no bound views after unbind.
    target.tv_welcome = null;
    target.fl_phone = null;
    target.et_phone = null;
    target.et_code = null;
    target.iv_login_clear_phone = null;
    target.iv_login_clear_code = null;
    target.tv_get_code = null;
    target.btn_login = null;
    target.ibtn_left = null;
  }
}
