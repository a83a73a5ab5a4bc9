/*
 * Looks up the eleven views of the school line screen by id, stores them in the activity's fields,
 * and clears those fields again on unbind. The one-argument constructor searches the window's
 * decor view, so it must run after the activity's content view is set. The two-argument
 * constructor searches any root it is given. Every lookup is required: a missing id, or a view of
 * another class under that id, throws. unbind may run only once per binding.
 */
package com.cyrevo.kaoyan.ui.activity.school;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class SchoolLineAc_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private SchoolLineAc target;

  public SchoolLineAc_ViewBinding(SchoolLineAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolLineAc_ViewBinding(SchoolLineAc target, View source) {
    this.target = target;

    target.ibtn_left = Utils.findRequiredViewAsType(source, R.id.ibtn_left, "field 'ibtn_left'", ImageView.class);
    target.tv_areal = Utils.findRequiredViewAsType(source, R.id.tv_areal, "field 'tv_areal'", TextView.class);
    target.ll_areal = Utils.findRequiredViewAsType(source, R.id.ll_areal, "field 'll_areal'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    // The field name and the id differ here: stateView comes from state_view_list.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
  }

  @Override
  public void unbind() {
    SchoolLineAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a later unbind fails the check above.
    this.target = null;

    target.ibtn_left = null;
    target.tv_areal = null;
    target.ll_areal = null;
    target.tv_type = null;
    target.ll_type = null;
    target.stateView = null;
    target.tv_title = null;
    target.flContainer = null;
    target.mSwipeToLoadLayout = null;
    target.swipe_target = null;
    target.footerView = null;
  }
}
