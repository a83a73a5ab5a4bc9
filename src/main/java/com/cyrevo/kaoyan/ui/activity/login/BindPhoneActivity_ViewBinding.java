/*
 * Binds the views of BindPhoneActivity's layout into its eleven fields by id and clears them again
 * on unbind. The constructor must run after the activity's content is set, and unbind may be
 * called only once.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private BindPhoneActivity target;

  /**
   * Searches the whole window through the decor view, so any view in the activity's content can be
   * found.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type; the
    // quoted text names the field in that error.
    target.fl_phone = Utils.findRequiredViewAsType(source, R.id.fl_phone, "field 'fl_phone'", FrameLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.tv_tiaoguo = Utils.findRequiredViewAsType(source, R.id.tv_tiaoguo, "field 'tv_tiaoguo'", TextView.class);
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
    BindPhoneActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references lets the view tree be collected even while the activity object
    // is still held elsewhere.
    target.fl_phone = null;
    target.tv_back = null;
    target.tv_tiaoguo = null;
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
