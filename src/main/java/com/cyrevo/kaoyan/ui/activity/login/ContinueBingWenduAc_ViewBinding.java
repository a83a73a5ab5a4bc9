/*
 * Binds the views of a ContinueBingWenduAc screen to that activity's fields, and clears them
 * again. The one-argument constructor searches the activity's window. The two-argument constructor
 * finds each view by resource id, checks its class and stores it in the matching field. unbind
 * nulls every field and the stored target, so it can run only once per binding.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class ContinueBingWenduAc_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is set to null by unbind, and unbind uses that null
   * to detect a second call.
   */
  private ContinueBingWenduAc target;

  public ContinueBingWenduAc_ViewBinding(ContinueBingWenduAc target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated into
    // the window or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ContinueBingWenduAc_ViewBinding(ContinueBingWenduAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given class; the
    // quoted field name is only used in that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
    target.tv_binding_account = Utils.findRequiredViewAsType(source, R.id.tv_binding_account, "field 'tv_binding_account'", TextView.class);
    target.fl_account = Utils.findRequiredViewAsType(source, R.id.fl_account, "field 'fl_account'", FrameLayout.class);
    target.fl_pwd = Utils.findRequiredViewAsType(source, R.id.fl_pwd, "field 'fl_pwd'", FrameLayout.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
    target.user_pwd = Utils.findRequiredViewAsType(source, R.id.user_pwd, "field 'user_pwd'", EditText.class);
    // The field name does not follow the id here: mIvClearPassword is filled from
    // iv_login_clear_password, and mIvClearUserName likewise from iv_login_clear_username.
    target.mIvClearPassword = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_password, "field 'mIvClearPassword'", ImageView.class);
    target.iv_login_display_password = Utils.findRequiredViewAsType(source, R.id.iv_login_display_password, "field 'iv_login_display_password'", CheckedTextView.class);
    target.tv_login_title = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
    target.mIvClearUserName = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_username, "field 'mIvClearUserName'", ImageView.class);
    target.root_rl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'root_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContinueBingWenduAc target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before nulling the activity's fields.
    this.target = null;

    target.iv_back = null;
    target.btn_login = null;
    target.tv_binding_account = null;
    target.fl_account = null;
    target.fl_pwd = null;
    target.user_name = null;
    target.user_pwd = null;
    target.mIvClearPassword = null;
    target.iv_login_display_password = null;
    target.tv_login_title = null;
    target.mIvClearUserName = null;
    target.root_rl = null;
  }
}
