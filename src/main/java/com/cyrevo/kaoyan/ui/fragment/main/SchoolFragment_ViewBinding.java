/*
 * Binds SchoolFragment's two tab labels and its battle icon to views in the inflated layout, and
 * clears them again on unbind. The constructor fills the fields, and each lookup throws if the id
 * is missing or the view has another type. unbind nulls the fields and may run only once.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class SchoolFragment_ViewBinding implements Unbinder {
  private SchoolFragment target;

  @UiThread
  public SchoolFragment_ViewBinding(SchoolFragment target, View source) {
    this.target = target;

    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_major = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tv_major'", TextView.class);
    target.iv_school_battle = Utils.findRequiredViewAsType(source, R.id.iv_school_battle, "field 'iv_school_battle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolFragment target = this.target;
    // A second unbind finds the target already cleared and throws, rather than silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_school = null;
    target.tv_major = null;
    target.iv_school_battle = null;
  }
}
