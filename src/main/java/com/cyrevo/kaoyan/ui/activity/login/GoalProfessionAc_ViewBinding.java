/*
 * Connects GoalProfessionAc's fields to its views: a back icon, a tab indicator over a view pager,
 * a state view, and a search box with cancel text, a pinned-section result list and a title.
 * unbind drops them all so the activity holds no views after teardown.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.pinnedsectionlistview.PinnedSectionListView;
import com.cyrevo.kaoyan.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoalProfessionAc_ViewBinding implements Unbinder {
  private GoalProfessionAc target;

  public GoalProfessionAc_ViewBinding(GoalProfessionAc target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public GoalProfessionAc_ViewBinding(GoalProfessionAc target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or a view of the wrong class throws at bind time,
    // naming the field in the message.
    target.ibtn_left = Utils.findRequiredViewAsType(source, R.id.ibtn_left, "field 'ibtn_left'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // stateView is looked up under state_view_list, an id that differs from the field name.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view_list, "field 'stateView'", StateView.class);
    target.ed_serach = Utils.findRequiredViewAsType(source, R.id.ed_serach, "field 'ed_serach'", EditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.profession_search_list = Utils.findRequiredViewAsType(source, R.id.profession_search_list, "field 'profession_search_list'", PinnedSectionListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    GoalProfessionAc target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtn_left = null;
    target.mViewPager = null;
    target.mMagicIndicator = null;
    target.stateView = null;
    target.ed_serach = null;
    target.tv_cancel = null;
    target.profession_search_list = null;
    target.tv_title = null;
  }
}
