/*
 * Connects SignAgreementAc to its layout. It looks up the three text fields and the sign button
 * under a root view, stores the fields on the activity and routes button clicks to onViewClicked;
 * unbind reverses this.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;

public class SignAgreementAc_ViewBinding implements Unbinder {
  private SignAgreementAc target;

  private View tvSignView;

  public SignAgreementAc_ViewBinding(SignAgreementAc target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public SignAgreementAc_ViewBinding(final SignAgreementAc target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time rather than later.
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_id = Utils.findRequiredViewAsType(source, R.id.edt_id, "field 'edt_id'", EditText.class);
    target.edt_reid = Utils.findRequiredViewAsType(source, R.id.edt_reid, "field 'edt_reid'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'onViewClicked'");
    tvSignView = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a quick double tap from
    // running the sign handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    SignAgreementAc target = this.target;
    // A second unbind throws. Clearing the listener below removes the button's reference back to
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_id = null;
    target.edt_reid = null;

    tvSignView.setOnClickListener(null);
    tvSignView = null;
  }
}
