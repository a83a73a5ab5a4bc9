/*
 * Binds three views of PolyvPlayerFragment by id from the inflated source. Butter Knife's Utils
 * fails at once if one is missing or has the wrong type. unbind nulls the fields again and may run
 * only once.
 */
package com.cyrevo.player.polyvsdk.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyrevo.kaoyan.R;

public class PolyvPlayerFragment_ViewBinding implements Unbinder {
  private PolyvPlayerFragment target;

  public PolyvPlayerFragment_ViewBinding(PolyvPlayerFragment target, View source) {
    this.target = target;

    target.preview_framelayout = Utils.findRequiredViewAsType(source, R.id.preview_framelayout, "field 'preview_framelayout'", FrameLayout.class);
    target.preview_background_pic = Utils.findRequiredViewAsType(source, R.id.preview_background_pic, "field 'preview_background_pic'", ImageView.class);
    target.preview_begin_pic = Utils.findRequiredViewAsType(source, R.id.preview_begin_pic, "field 'preview_begin_pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    PolyvPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a second unbind detect itself and throw.
    this.target = null;

    target.preview_framelayout = null;
    target.preview_background_pic = null;
    target.preview_begin_pic = null;
  }
}
