/*
 * Butterknife view binding for UpdatePasswordActivity. The constructor looks up each view in a
 * root, assigns it to the activity's fields, and routes clicks on all five clickable views to
 * onViewClicked. It keeps those clickable views so that unbind can later detach their listeners.
 * unbind may run only once, and it leaves every bound field on the activity null.
 */
package com.cyrevo.kaoyan.ui.activity.myself.myselfdata;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a second call.
   */
  private UpdatePasswordActivity target;

  /**
   * Kept only so that unbind can remove the click listener; the matching field on the activity is
   * nulled separately.
   */
  private View tvGetVerificationCodeClick;
  private View btnLoginClick;
  private View ivClearPhoneClick;
  private View ivClearPwdClick;
  private View ivClearConfirmPwdClick;

  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text is used only in that error message.
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    View view;
    // A view that also has a click handler is first fetched untyped and then cast, so the same
    // View object can be stored for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
    target.tvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    tvGetVerificationCodeClick = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // released, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The instrumentation enter and exit calls wrap the handler; the same wrapper is repeated
        // for each of the five views.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", EditText.class);
    target.etComfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_comfirm_pwd, "field 'etComfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    ivClearPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'ivClearPwd' and method 'onViewClicked'");
    target.ivClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'ivClearPwd'", ImageView.class);
    ivClearPwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_confirm_pwd, "field 'ivClearConfirmPwd' and method 'onViewClicked'");
    target.ivClearConfirmPwd = Utils.castView(view, R.id.iv_clear_confirm_pwd, "field 'ivClearConfirmPwd'", ImageView.class);
    ivClearConfirmPwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields, such as onTextChanged, throws
    // NullPointerException.
    target.etMobileNumber = null;
    target.etVerificationCode = null;
    target.tvGetVerificationCode = null;
    target.etInputPwd = null;
    target.etComfirmPwd = null;
    target.btnLogin = null;
    target.ivClearPhone = null;
    target.ivClearPwd = null;
    target.ivClearConfirmPwd = null;

    // Removing the listeners drops the anonymous classes, which capture target, from the views.
    tvGetVerificationCodeClick.setOnClickListener(null);
    tvGetVerificationCodeClick = null;
    btnLoginClick.setOnClickListener(null);
    btnLoginClick = null;
    ivClearPhoneClick.setOnClickListener(null);
    ivClearPhoneClick = null;
    ivClearPwdClick.setOnClickListener(null);
    ivClearPwdClick = null;
    ivClearConfirmPwdClick.setOnClickListener(null);
    ivClearConfirmPwdClick = null;
  }
}
