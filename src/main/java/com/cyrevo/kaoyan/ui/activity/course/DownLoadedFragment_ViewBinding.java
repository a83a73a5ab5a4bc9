/*
 * Binds the fragment's eight view fields to views found by id in the inflated layout. unbind
 * clears them all again, and it may be called only once per binding.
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

public class DownLoadedFragment_ViewBinding implements Unbinder {
  private DownLoadedFragment target;

  public DownLoadedFragment_ViewBinding(DownLoadedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field when the id is missing from the
    // layout or the view has the wrong type.
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mNoDataView'", TextView.class);
    target.list_download = Utils.findRequiredViewAsType(source, R.id.list_download, "field 'list_download'", ListView.class);
    target.data_layout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'data_layout'", RelativeLayout.class);
    target.view_bottom_layout = Utils.findRequiredViewAsType(source, R.id.view_bottom_layout, "field 'view_bottom_layout'", LinearLayout.class);
    target.tv_delete_lesson = Utils.findRequiredViewAsType(source, R.id.tv_delete_lesson, "field 'tv_delete_lesson'", TextView.class);
    target.tv_allselect_lesson = Utils.findRequiredViewAsType(source, R.id.tv_allselect_lesson, "field 'tv_allselect_lesson'", TextView.class);
    target.tv_play_lesson = Utils.findRequiredViewAsType(source, R.id.tv_play_lesson, "field 'tv_play_lesson'", TextView.class);
  }

  @Override
  public void unbind() {
    DownLoadedFragment target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_data_layout = null;
    target.mNoDataView = null;
    target.list_download = null;
    target.data_layout = null;
    target.view_bottom_layout = null;
    target.tv_delete_lesson = null;
    target.tv_allselect_lesson = null;
    target.tv_play_lesson = null;
  }
}
