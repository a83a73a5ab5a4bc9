/*
 * Binds the activity's view_layout field to the R.id.view_layout view, looked up from the window's
 * decor view by default, and clears the field on unbind.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class TikuPaperWebAc_ViewBinding implements Unbinder {
  private TikuPaperWebAc target;

  public TikuPaperWebAc_ViewBinding(TikuPaperWebAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public TikuPaperWebAc_ViewBinding(TikuPaperWebAc target, View source) {
    this.target = target;

    target.view_layout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'view_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TikuPaperWebAc target = this.target;
    // unbind may run once; the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_layout = null;
  }
}
