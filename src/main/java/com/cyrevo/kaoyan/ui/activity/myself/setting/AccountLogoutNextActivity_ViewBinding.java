/*
 * Attaches the twelve views of AccountLogoutNextActivity's layout, from the submit and close
 * buttons through the radio group to the reason box and counter, to its fields, and releases them
 * again. The activity's initListener dereferences these fields, so a binding must be constructed
 * before that runs, and unbind must follow it exactly once.
 */
package com.cyrevo.kaoyan.ui.activity.myself.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class AccountLogoutNextActivity_ViewBinding implements Unbinder {
  private AccountLogoutNextActivity target;

  public AccountLogoutNextActivity_ViewBinding(AccountLogoutNextActivity target) {
    // Without an explicit root, every id is searched from the window's decor view, so the layout
    // must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public AccountLogoutNextActivity_ViewBinding(AccountLogoutNextActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // goes into that error message.
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.ll_user_info = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", RadioButton.class);
    target.rb_4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb_4'", RadioButton.class);
    target.rl_resaon = Utils.findRequiredViewAsType(source, R.id.rl_resaon, "field 'rl_resaon'", RelativeLayout.class);
    target.et_resaon = Utils.findRequiredViewAsType(source, R.id.et_resaon, "field 'et_resaon'", EditText.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountLogoutNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so a second unbind call sees null and
    // throws.
    this.target = null;

    target.tv_submit = null;
    target.tv_close = null;
    target.scroll_view = null;
    target.ll_user_info = null;
    target.rg_group = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_4 = null;
    target.rl_resaon = null;
    target.et_resaon = null;
    target.tv_limit = null;
  }
}
