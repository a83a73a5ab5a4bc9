/*
 * Connects TodayRecordAc's annotated view fields to the views in its layout. The constructor looks
 * up each required id in the source view and assigns it to the matching field, and Butterknife's
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind sets those
 * fields and its own target to null.
 */
package com.cyrevo.kaoyan.ui.activity.myrecord;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;

public class TodayRecordAc_ViewBinding implements Unbinder {
  private TodayRecordAc target;

  public TodayRecordAc_ViewBinding(TodayRecordAc target) {
    // Without an explicit source, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TodayRecordAc_ViewBinding(TodayRecordAc target, View source) {
    this.target = target;

    target.lv_record_list = Utils.findRequiredViewAsType(source, R.id.lv_record_list, "field 'lv_record_list'", ListView.class);
    target.tv_add_record = Utils.findRequiredViewAsType(source, R.id.tv_add_record, "field 'tv_add_record'", TextView.class);
    target.customtool_bar = Utils.findRequiredViewAsType(source, R.id.customtool_bar, "field 'customtool_bar'", CustomToolBar.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
    target.input_layout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'input_layout'", LinearLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_record, "field 'mEditText'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mSubmitBtn'", TextView.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayRecordAc target = this.target;
    // A second unbind call fails, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_record_list = null;
    target.tv_add_record = null;
    target.customtool_bar = null;
    target.stateView = null;
    target.input_layout = null;
    target.mEditText = null;
    target.mSubmitBtn = null;
    target.tv_limit = null;
  }
}
