/*
 * View binder for the player fragment: the constructor finds three preview views under the given
 * root and stores them on the fragment, and unbind sets them back to null.
 */
package com.cyrevo.player.ccsdk.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class CCPlayerFragment_ViewBinding implements Unbinder {
  private CCPlayerFragment target;

  public CCPlayerFragment_ViewBinding(CCPlayerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.preview_framelayout = Utils.findRequiredViewAsType(source, R.id.preview_framelayout, "field 'preview_framelayout'", FrameLayout.class);
    target.preview_background_pic = Utils.findRequiredViewAsType(source, R.id.preview_background_pic, "field 'preview_background_pic'", ImageView.class);
    target.preview_begin_pic = Utils.findRequiredViewAsType(source, R.id.preview_begin_pic, "field 'preview_begin_pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    CCPlayerFragment target = this.target;
    // A second unbind throws because the target reference is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview_framelayout = null;
    target.preview_background_pic = null;
    target.preview_begin_pic = null;
  }
}
