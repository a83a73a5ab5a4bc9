/*
 * Binds the four views HomeFragmentNew uses, by id from a source view, casting each one to its
 * field type. findRequiredViewAsType fails at once if a view is missing or of another class.
 * unbind clears those fields and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class HomeFragmentNew_ViewBinding implements Unbinder {
  private HomeFragmentNew target;

  public HomeFragmentNew_ViewBinding(HomeFragmentNew target, View source) {
    this.target = target;

    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_course = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tv_course'", TextView.class);
    target.ll_good_morning = Utils.findRequiredViewAsType(source, R.id.ll_good_morning, "field 'll_good_morning'", LinearLayout.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btnScan'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    HomeFragmentNew target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_home = null;
    target.tv_course = null;
    target.ll_good_morning = null;
    target.btnScan = null;
  }
}
