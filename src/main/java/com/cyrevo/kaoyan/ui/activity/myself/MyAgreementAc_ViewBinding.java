/*
 * Fills the activity's five view fields by finding each id under a source view, requiring each
 * view to exist and have the expected type, and clears them on unbind. The one-argument
 * constructor uses the window's decor view as that source.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class MyAgreementAc_ViewBinding implements Unbinder {
  private MyAgreementAc target;

  public MyAgreementAc_ViewBinding(MyAgreementAc target) {
    // The decor view is the root of the whole window, so every id in the content layout is found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public MyAgreementAc_ViewBinding(MyAgreementAc target, View source) {
    this.target = target;

    target.tv_unsign = Utils.findRequiredViewAsType(source, R.id.tv_unsign, "field 'tv_unsign'", TextView.class);
    target.tv_signed = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tv_signed'", TextView.class);
    target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
    target.vp_container = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vp_container'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyAgreementAc target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released once the activity is done with them.
    target.tv_unsign = null;
    target.tv_signed = null;
    target.tv_line1 = null;
    target.tv_line2 = null;
    target.vp_container = null;
  }
}
