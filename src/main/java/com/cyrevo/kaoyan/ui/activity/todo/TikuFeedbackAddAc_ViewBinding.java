/*
 * Binds the feedback screen's EditText and CustomToolBar from a root view into TikuFeedbackAddAc's
 * fields, and nulls them in unbind. With no root given, the window's decor view is used. Unbind
 * clears its own target first, so a second call throws.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class TikuFeedbackAddAc_ViewBinding implements Unbinder {
  private TikuFeedbackAddAc target;

  @UiThread
  public TikuFeedbackAddAc_ViewBinding(TikuFeedbackAddAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TikuFeedbackAddAc_ViewBinding(TikuFeedbackAddAc target, View source) {
    this.target = target;

    // Both ids must be present with views of these classes, or binding throws instead of leaving a
    // field null.
    target.et_add_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_add_content'", EditText.class);
    target.custom_tb_add = Utils.findRequiredViewAsType(source, R.id.custom_tb_add, "field 'custom_tb_add'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TikuFeedbackAddAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_add_content = null;
    target.custom_tb_add = null;
  }
}
