/*
 * Binds the activity's toolbar field to its view and clears it on unbind. The one-argument
 * constructor searches the window's decor view, and findRequiredViewAsType fails if the id is
 * missing or the view has another type. unbind nulls the target, so a second call throws
 * IllegalStateException.
 */
package com.cyrevo.module.course.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class CoursePlayerRoomAc_ViewBinding implements Unbinder {
  private CoursePlayerRoomAc target;

  @UiThread
  public CoursePlayerRoomAc_ViewBinding(CoursePlayerRoomAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePlayerRoomAc_ViewBinding(CoursePlayerRoomAc target, View source) {
    this.target = target;

    target.customtool_bar = Utils.findRequiredViewAsType(source, R.id.customtool_bar, "field 'customtool_bar'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayerRoomAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customtool_bar = null;
  }
}
