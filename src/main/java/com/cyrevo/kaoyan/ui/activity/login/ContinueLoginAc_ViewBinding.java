/*
 * Finds ContinueLoginAc's back icon, round avatar, bound-account, login, student-name and
 * other-login views by id and stores them in its fields; unbind nulls each of them once. Lookups
 * throw on a missing id or on a view of another type.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyrevo.commonlibrary.view.RoundImageView;
import com.cyrevo.kaoyan.R;

public class ContinueLoginAc_ViewBinding implements Unbinder {
  private ContinueLoginAc target;

  public ContinueLoginAc_ViewBinding(ContinueLoginAc target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ContinueLoginAc_ViewBinding(ContinueLoginAc target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // iv_touxiang must be a RoundImageView, not just an ImageView, or the type check fails.
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", RoundImageView.class);
    target.tv_binding_account = Utils.findRequiredViewAsType(source, R.id.tv_binding_account, "field 'tv_binding_account'", TextView.class);
    // btn_login is bound as a TextView, so any TextView subclass in the layout fits.
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_other_login = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'tv_other_login'", TextView.class);
  }

  @Override
  public void unbind() {
    ContinueLoginAc target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_touxiang = null;
    target.tv_binding_account = null;
    target.btn_login = null;
    target.tv_student_name = null;
    target.tv_other_login = null;
  }
}
