/*
 * Binds the views of DetailPingjiaLiveFragment's layout to its annotated fields and routes clicks
 * on tv_look_all to onViewClicked; unbind() reverses all of it. Every lookup is required, so a
 * view missing from the layout fails with an exception naming the field. unbind() works once per
 * binder: it clears target first, so a second call throws IllegalStateException.
 */
package com.cyrevo.module.evaluate.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;

public class DetailPingjiaLiveFragment_ViewBinding implements Unbinder {
  private DetailPingjiaLiveFragment target;

  /**
   * Kept so unbind() can remove the click listener after the fragment's tv_look_all field has been
   * nulled.
   */
  private View tvLookAllView;

  public DetailPingjiaLiveFragment_ViewBinding(final DetailPingjiaLiveFragment target,
      View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    // The same view serves as both the field and the click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_look_all, "field 'tv_look_all' and method 'onViewClicked'");
    target.tv_look_all = Utils.castView(view, R.id.tv_look_all, "field 'tv_look_all'", TextView.class);
    tvLookAllView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call. The instrumentation
    // enter and exit calls bracket the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_pingjia_num1 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num1, "field 'tv_pingjia_num1'", TextView.class);
    target.tv_pingjia_num2 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num2, "field 'tv_pingjia_num2'", TextView.class);
    target.tv_pingjia_num3 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num3, "field 'tv_pingjia_num3'", TextView.class);
    target.ll_pingjia_num = Utils.findRequiredViewAsType(source, R.id.ll_pingjia_num, "field 'll_pingjia_num'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailPingjiaLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a later unbind() fail the check
    // above.
    this.target = null;

    target.mListView = null;
    target.no_data_layout = null;
    target.scroll_view = null;
    target.tv_look_all = null;
    target.tv_pingjia_num1 = null;
    target.tv_pingjia_num2 = null;
    target.tv_pingjia_num3 = null;
    target.ll_pingjia_num = null;

    tvLookAllView.setOnClickListener(null);
    tvLookAllView = null;
  }
}
