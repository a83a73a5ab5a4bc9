/*
 * Binds the views of RegisterActivity by id and clears them again. Either constructor fills all
 * thirteen annotated fields at once, and the one-argument form searches from the window's decor
 * view. Each lookup goes through Utils.findRequiredViewAsType, which raises an error naming the
 * quoted field when the id is absent or the view has another type. A layout change therefore fails
 * at binding time, not at first use. unbind nulls the same fields and may run only once.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The content view must already be set, because the lookups search the decor view's tree.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.et_input_phone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'et_input_phone'", EditText.class);
    target.et_input_number = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'et_input_number'", EditText.class);
    target.et_input_pwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'et_input_pwd'", EditText.class);
    target.et_comfirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_comfirm_pwd, "field 'et_comfirm_pwd'", EditText.class);
    target.btn_register_next = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'btn_register_next'", Button.class);
    target.get_identification_code = Utils.findRequiredViewAsType(source, R.id.get_identification_code, "field 'get_identification_code'", TextView.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.tv_register_user_agreement = Utils.findRequiredViewAsType(source, R.id.tv_register_user_agreement, "field 'tv_register_user_agreement'", TextView.class);
    target.tv_privacy_agreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement, "field 'tv_privacy_agreement'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
    target.mIvClearPhone = Utils.findRequiredViewAsType(source, R.id.iv_register_clear_phone, "field 'mIvClearPhone'", ImageView.class);
    target.mIvClearPassword = Utils.findRequiredViewAsType(source, R.id.iv_register_clear_password, "field 'mIvClearPassword'", ImageView.class);
    target.mIvClearComfirmPassword = Utils.findRequiredViewAsType(source, R.id.iv_register_clear_comfirm_password, "field 'mIvClearComfirmPassword'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.et_input_phone = null;
    target.et_input_number = null;
    target.et_input_pwd = null;
    target.et_comfirm_pwd = null;
    target.btn_register_next = null;
    target.get_identification_code = null;
    target.cb_agreement = null;
    target.tv_register_user_agreement = null;
    target.tv_privacy_agreement = null;
    target.stateView = null;
    target.mIvClearPhone = null;
    target.mIvClearPassword = null;
    target.mIvClearComfirmPassword = null;
  }
}
