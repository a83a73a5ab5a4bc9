/*
 * Wires the activity's @BindView fields to views in its layout and clears them on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each field is looked up by id and cast, and the quoted field name is used in the
 * error when a view is missing or of the wrong type. unbind may run once: it drops the target,
 * nulls every bound field, and throws IllegalStateException if called again.
 */
package com.cyrevo.module.evaluate.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.kaoyan.R;

public class PingjiaListActivity_ViewBinding implements Unbinder {
  private PingjiaListActivity target;

  public PingjiaListActivity_ViewBinding(PingjiaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PingjiaListActivity_ViewBinding(PingjiaListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null, so a layout lacking any of these
    // ids fails at bind time.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
    target.linearLayout_max = Utils.findRequiredViewAsType(source, R.id.linearLayout_max, "field 'linearLayout_max'", LinearLayout.class);
    target.ll_pingjia_num = Utils.findRequiredViewAsType(source, R.id.ll_pingjia_num, "field 'll_pingjia_num'", LinearLayout.class);
    target.tv_pingjia_num1 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num1, "field 'tv_pingjia_num1'", TextView.class);
    target.tv_pingjia_num2 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num2, "field 'tv_pingjia_num2'", TextView.class);
    target.tv_pingjia_num3 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num3, "field 'tv_pingjia_num3'", TextView.class);
  }

  @Override
  public void unbind() {
    PingjiaListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second call reaches the exception above.
    this.target = null;

    target.mSwipeToLoadLayout = null;
    target.mListView = null;
    target.linearLayout_max = null;
    target.ll_pingjia_num = null;
    target.tv_pingjia_num1 = null;
    target.tv_pingjia_num2 = null;
    target.tv_pingjia_num3 = null;
  }
}
