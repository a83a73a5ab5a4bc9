/*
 * Fills three view fields of a ReceivedFragment from its root view when constructed, and nulls
 * them in unbind. The fields are assigned directly, so they must stay non-private and keep these
 * names and types.
 */
package com.cyrevo.module.commentnew.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.kaoyan.R;

public class ReceivedFragment_ViewBinding implements Unbinder {
  private ReceivedFragment target;

  public ReceivedFragment_ViewBinding(ReceivedFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ListView.class);
    target.linearLayout_max = Utils.findRequiredViewAsType(source, R.id.linearLayout_max, "field 'linearLayout_max'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReceivedFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadLayout = null;
    target.swipe_target = null;
    target.linearLayout_max = null;
  }
}
