/*
 * Binds btn_findpwd from the fragment's view into the FindPwdFragment field and nulls it on
 * unbind. Unlike the activity binding, only the root-view constructor exists.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class FindPwdFragment_ViewBinding implements Unbinder {
  private FindPwdFragment target;

  public FindPwdFragment_ViewBinding(FindPwdFragment target, View source) {
    this.target = target;

    target.btn_findpwd = Utils.findRequiredViewAsType(source, R.id.btn_findpwd, "field 'btn_findpwd'", Button.class);
  }

  @Override
  public void unbind() {
    FindPwdFragment target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_findpwd = null;
  }
}
