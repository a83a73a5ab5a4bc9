/*
 * Binds the download fragment's views for ButterKnife. The constructor looks up each view by id in
 * the inflated layout and stores it in the fragment's fields, and unbind sets those same fields to
 * null. The binding must run before any fragment code touches the views.
 */
package com.cyrevo.kaoyan.ui.activity.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class DownLoadingFragment_ViewBinding implements Unbinder {
  private DownLoadingFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing or its view has the wrong type, so a layout
   * change that drops one of these ids fails here at binding.
   */
  public DownLoadingFragment_ViewBinding(DownLoadingFragment target, View source) {
    this.target = target;

      target.list_download = Utils.findRequiredViewAsType(source,R.id.list_download,"field 'list_download'",ListView.class);
      target.data_layout=Utils.findRequiredViewAsType(source,R.id.data_layout,"field 'data_layout'",RelativeLayout.class);
      target.no_data_layout=Utils.findRequiredViewAsType(source,R.id.no_data_layout,"field 'no_data_layout'",LinearLayout.class);
      target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mNoDataView'", TextView.class);
      target.view_bottom_layout=Utils.findRequiredViewAsType(source,R.id.view_bottom_layout,"field 'view_bottom_layout'",LinearLayout.class);
      target.view_bottom_editor_layout=Utils.findRequiredViewAsType(source,R.id.view_bottom_editor_layout,"field 'view_bottom_editor_layout'",LinearLayout.class);
      target.tv_allselect=Utils.findRequiredViewAsType(source,R.id.tv_allselect,"field 'tv_allselect'",TextView.class);
      target.tv_delete=Utils.findRequiredViewAsType(source,R.id.tv_delete,"field 'tv_delete'",TextView.class);
    target.tv_all_start=Utils.findRequiredViewAsType(source,R.id.tv_all_start,"field 'tv_all_start'",TextView.class);
    target.tv_all_stop=Utils.findRequiredViewAsType(source,R.id.tv_all_stop,"field 'tv_all_stop'",TextView.class);
  }

  /**
   * Nulls every field set by the constructor so the fragment no longer refers to its views.
   */
  @Override
  public void unbind() {
    DownLoadingFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.list_download=null;
      target.data_layout=null;
      target.no_data_layout=null;
      target.mNoDataView=null;
      target.view_bottom_layout=null;
      target.view_bottom_editor_layout=null;
      target.tv_allselect=null;
      target.tv_delete=null;
      target.tv_all_start=null;
      target.tv_all_stop=null;
  }
}
