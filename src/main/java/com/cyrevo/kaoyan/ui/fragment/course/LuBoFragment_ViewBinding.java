/*
 * Assigns the ListView with id swipe_target to a LuBoFragment's field and nulls it on unbind; a
 * second unbind throws because the target reference is cleared first.
 */
package com.cyrevo.kaoyan.ui.fragment.course;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class LuBoFragment_ViewBinding implements Unbinder {
  private LuBoFragment target;

  @UiThread
  public LuBoFragment_ViewBinding(LuBoFragment target, View source) {
    this.target = target;

    // Fails, quoting the field name, if the layout lacks this id or the view is not a ListView.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuBoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
  }
}
