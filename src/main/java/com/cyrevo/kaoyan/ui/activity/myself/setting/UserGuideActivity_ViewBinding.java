/*
 * Binds UserGuideActivity's two agreement rows to its fields by view id. With no source view
 * given, it searches the window's decor view, so that window must already hold the content. A
 * missing id or a view that is not a LinearLayout makes the lookup fail while binding.
 */
package com.cyrevo.kaoyan.ui.activity.myself.setting;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class UserGuideActivity_ViewBinding implements Unbinder {
  private UserGuideActivity target;

  public UserGuideActivity_ViewBinding(UserGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserGuideActivity_ViewBinding(UserGuideActivity target, View source) {
    this.target = target;

    target.ll_regist_agreement = Utils.findRequiredViewAsType(source, R.id.ll_regist_agreement, "field 'll_regist_agreement'", LinearLayout.class);
    target.ll_privacy_agreement = Utils.findRequiredViewAsType(source, R.id.ll_privacy_agreement, "field 'll_privacy_agreement'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserGuideActivity target = this.target;
    // Clearing the target first makes unbind a one-time call: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_regist_agreement = null;
    target.ll_privacy_agreement = null;
  }
}
