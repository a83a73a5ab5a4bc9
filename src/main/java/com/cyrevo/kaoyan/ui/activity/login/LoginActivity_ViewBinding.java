/*
 * Binds twenty-two required views of a LoginActivity layout into fields of the target in one pass,
 * without attaching any listeners, so click handling is left to the target. Construction looks
 * every id up under the root view and fails on the first missing or wrongly typed one. unbind,
 * allowed once, nulls the same fields.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Searches from the window decor view, so the content view must already be set; otherwise the
     * first lookup, tv_welcome, throws.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * With an explicit source, any root containing all twenty-two ids works. The order of lookups
     * only decides which missing id is reported first.
     */
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
        target.iv_login_close = Utils.findRequiredViewAsType(source, R.id.iv_login_close, "field 'iv_login_close'", ImageView.class);
        target.fl_phone = Utils.findRequiredViewAsType(source, R.id.fl_phone, "field 'fl_phone'", FrameLayout.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.iv_login_clear_phone = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_phone, "field 'iv_login_clear_phone'", ImageView.class);
        target.fl_code = Utils.findRequiredViewAsType(source, R.id.fl_code, "field 'fl_code'", FrameLayout.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.iv_login_clear_code = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_code, "field 'iv_login_clear_code'", ImageView.class);
        target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        target.fl_account = Utils.findRequiredViewAsType(source, R.id.fl_account, "field 'fl_account'", FrameLayout.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
        // The description string names mIvClearUserName although the id is
        // iv_login_clear_username; the same holds for mIvClearPassword below, so error messages
        // cite field names.
        target.mIvClearUserName = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_username, "field 'mIvClearUserName'", ImageView.class);
        target.fl_pwd = Utils.findRequiredViewAsType(source, R.id.fl_pwd, "field 'fl_pwd'", FrameLayout.class);
        target.user_pwd = Utils.findRequiredViewAsType(source, R.id.user_pwd, "field 'user_pwd'", EditText.class);
        target.mIvClearPassword = Utils.findRequiredViewAsType(source, R.id.iv_login_clear_password, "field 'mIvClearPassword'", ImageView.class);
        // Cast to CheckedTextView, so the layout must use that class or a subclass at this id.
        target.iv_login_display_password = Utils.findRequiredViewAsType(source, R.id.iv_login_display_password, "field 'iv_login_display_password'", CheckedTextView.class);
        target.tv_login_account = Utils.findRequiredViewAsType(source, R.id.tv_login_account, "field 'tv_login_account'", TextView.class);
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
        target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
        target.tv_user_agreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
        target.tv_privacy_agreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement, "field 'tv_privacy_agreement'", TextView.class);
        target.tv_weixin_login = Utils.findRequiredViewAsType(source, R.id.tv_weixin_login, "field 'tv_weixin_login'", TextView.class);
    }

    /**
     * Takes the target into a local and nulls this.target first, so a second call throws
     * IllegalStateException. With no listeners installed, clearing the twenty-two fields is all
     * that remains.
     */
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected while the activity object lives on; reads
        // of these fields after this returns give null.
        target.tv_welcome = null;
        target.iv_login_close = null;
        target.fl_phone = null;
        target.et_phone = null;
        target.iv_login_clear_phone = null;
        target.fl_code = null;
        target.et_code = null;
        target.iv_login_clear_code = null;
        target.tv_get_code = null;
        target.fl_account = null;
        target.user_name = null;
        target.mIvClearUserName = null;
        target.fl_pwd = null;
        target.user_pwd = null;
        target.mIvClearPassword = null;
        target.iv_login_display_password = null;
        target.tv_login_account = null;
        target.btn_login = null;
        target.cb_agreement = null;
        target.tv_user_agreement = null;
        target.tv_privacy_agreement = null;
        target.tv_weixin_login = null;
    }
}
