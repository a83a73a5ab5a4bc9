/*
 * Binds the download activity's eight view fields by id from a root view, failing early if a view
 * is missing or has another type, and clears them all again on unbind.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dataDownload.view.NumberProgressBar;

public class MyMaterialDownloadActivity_ViewBinding implements Unbinder {
  private MyMaterialDownloadActivity target;

  /**
   * Uses the window's decor view, so the content view must already be set.
   */
  public MyMaterialDownloadActivity_ViewBinding(MyMaterialDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMaterialDownloadActivity_ViewBinding(MyMaterialDownloadActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is not of the given
    // type.
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", NumberProgressBar.class);
    target.iv_my_material_downloading_pause = Utils.findRequiredViewAsType(source, R.id.iv_my_material_downloading_pause, "field 'iv_my_material_downloading_pause'", ImageView.class);
    target.btn_my_material_downloading_start = Utils.findRequiredViewAsType(source, R.id.btn_my_material_downloading_start, "field 'btn_my_material_downloading_start'", Button.class);
    target.btn_my_material_downloading_delete = Utils.findRequiredViewAsType(source, R.id.btn_my_material_downloading_delete, "field 'btn_my_material_downloading_delete'", Button.class);
    target.btn_my_material_downloading_open = Utils.findRequiredViewAsType(source, R.id.btn_my_material_downloading_open, "field 'btn_my_material_downloading_open'", Button.class);
    target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
    // The field tv_Status is bound to the id tv_status.
    target.tv_Status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_Status'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMaterialDownloadActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.pb = null;
    target.iv_my_material_downloading_pause = null;
    target.btn_my_material_downloading_start = null;
    target.btn_my_material_downloading_delete = null;
    target.btn_my_material_downloading_open = null;
    target.tv_file_name = null;
    target.tv_Status = null;
    target.tv_speed = null;
  }
}
