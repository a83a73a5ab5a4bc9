/*
 * Binds the fifteen views of ContinueBingPhoneAc's layout, including the agreement checkbox and
 * its texts, into that activity's fields by id, and nulls them on unbind. A binding is single-use:
 * after unbind its target is gone and any further unbind throws.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class ContinueBingPhoneAc_ViewBinding implements Unbinder {
  /**
   * Null after unbind. Both the once-only check and the field clearing depend on it.
   */
  private ContinueBingPhoneAc target;

  /**
   * Uses the window's decor view as the search root. The activity's content must already be set,
   * or the lookups below fail.
   */
  public ContinueBingPhoneAc_ViewBinding(ContinueBingPhoneAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source may be any view containing all fifteen ids. The lookups run in order, so a missing view
   * stops binding at that field and leaves the earlier ones set.
   */
  public ContinueBingPhoneAc_ViewBinding(ContinueBingPhoneAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted string identifies the field in that message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
    target.tv_binding_account = Utils.findRequiredViewAsType(source, R.id.tv_binding_account, "field 'tv_binding_account'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.iv_login_clear_phone = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_phone, "field 'iv_login_clear_phone'", ImageView.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.tv_check_agreement = Utils.findRequiredViewAsType(source, R.id.tv_check_agreement, "field 'tv_check_agreement'", TextView.class);
    target.tv_select_agreement = Utils.findRequiredViewAsType(source, R.id.tv_select_agreement, "field 'tv_select_agreement'", TextView.class);
    target.tv_privacy_agreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement, "field 'tv_privacy_agreement'", TextView.class);
    // Bound as CheckBox, so the layout's cb_agreement must be a CheckBox or a subclass.
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.ll_login_agreement = Utils.findRequiredViewAsType(source, R.id.ll_login_agreement, "field 'll_login_agreement'", LinearLayout.class);
    target.tv_login_title = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
    target.iv_login_clear_code = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_code, "field 'iv_login_clear_code'", ImageView.class);
    target.root_rl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'root_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContinueBingPhoneAc target = this.target;
    // Guards against double release. The local copy is taken before the field is nulled so the
    // views can still be cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the detached view tree.
    target.iv_back = null;
    target.btn_login = null;
    target.tv_binding_account = null;
    target.et_phone = null;
    target.et_code = null;
    target.iv_login_clear_phone = null;
    target.tv_get_code = null;
    target.tv_check_agreement = null;
    target.tv_select_agreement = null;
    target.tv_privacy_agreement = null;
    target.cb_agreement = null;
    target.ll_login_agreement = null;
    target.tv_login_title = null;
    target.iv_login_clear_code = null;
    target.root_rl = null;
  }
}
