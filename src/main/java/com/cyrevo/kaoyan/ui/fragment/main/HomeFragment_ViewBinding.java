/*
 * Wires the views of HomeFragment into its fields. The constructor looks up each id in the source
 * view and assigns it, cast to the field's type, and unbind later sets every one of those fields
 * back to null. findRequiredViewAsType fails at bind time if an id is absent from the layout or
 * the view has another class, so the layout and these field types must change together. The
 * fragment is held in target until unbind, which may run only once.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cyrevo.commonlibrary.view.NestedInnerScrollView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null so a repeat call can be detected.
   */
  private HomeFragment target;

  /**
   * source is the root to search. All 32 lookups run here in field order, so a missing view stops
   * binding at the first failure and leaves the later fields unset.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The field name and id differ here: home_scrollview is the view with id swipe_target, typed
    // as NestedInnerScrollView.
    target.home_scrollview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'home_scrollview'", NestedInnerScrollView.class);
    target.home_recyclerlistview = Utils.findRequiredViewAsType(source, R.id.home_recyclerlistview, "field 'home_recyclerlistview'", RecyclerView.class);
    // home_iv_return_top is bound from id iv_return_top.
    target.home_iv_return_top = Utils.findRequiredViewAsType(source, R.id.iv_return_top, "field 'home_iv_return_top'", ImageView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.tv_home_top_kaoyan_time = Utils.findRequiredViewAsType(source, R.id.tv_home_top_kaoyan_time, "field 'tv_home_top_kaoyan_time'", TextView.class);
    target.tv_home_top_year = Utils.findRequiredViewAsType(source, R.id.tv_home_top_year, "field 'tv_home_top_year'", TextView.class);
    target.tv_home_top_sign_time = Utils.findRequiredViewAsType(source, R.id.tv_home_top_sign_time, "field 'tv_home_top_sign_time'", TextView.class);
    target.tv_home_top_title = Utils.findRequiredViewAsType(source, R.id.tv_home_top_title, "field 'tv_home_top_title'", TextView.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.tv_mocro_title = Utils.findRequiredViewAsType(source, R.id.tv_mocro_title, "field 'tv_mocro_title'", TextView.class);
    target.tv_micro_views_number = Utils.findRequiredViewAsType(source, R.id.tv_micro_views_number, "field 'tv_micro_views_number'", TextView.class);
    target.iv_microcourse_img = Utils.findRequiredViewAsType(source, R.id.iv_microcourse_img, "field 'iv_microcourse_img'", ImageView.class);
    target.tv_micro_course_more = Utils.findRequiredViewAsType(source, R.id.tv_micro_course_more, "field 'tv_micro_course_more'", TextView.class);
    target.tv_recommend_more = Utils.findRequiredViewAsType(source, R.id.tv_recommend_more, "field 'tv_recommend_more'", TextView.class);
    target.item_microcourse_layout = Utils.findRequiredViewAsType(source, R.id.item_microcourse_layout, "field 'item_microcourse_layout'", LinearLayout.class);
    target.tv_good_number = Utils.findRequiredViewAsType(source, R.id.tv_good_number, "field 'tv_good_number'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    // toolbar, tl_collapse, appBar and collapsingToolbar come from the header part of the layout;
    // collapsingToolbar is read from id collapsing_toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tl_collapse = Utils.findRequiredViewAsType(source, R.id.tl_collapse, "field 'tl_collapse'", RelativeLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    // ll_sing_layout and fl_sign_layout use separate ids, and both must exist in the layout.
    target.ll_sing_layout = Utils.findRequiredViewAsType(source, R.id.ll_sing_layout, "field 'll_sing_layout'", LinearLayout.class);
    target.fl_sign_layout = Utils.findRequiredViewAsType(source, R.id.fl_sign_layout, "field 'fl_sign_layout'", FrameLayout.class);
    // footerView is looked up by id swipe_load_more_footer and typed as ClassicLoadMoreFooterView.
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", ClassicLoadMoreFooterView.class);
    // myrecordLayout comes from id flexbox_myrecord_layout, a second FlexboxLayout separate from
    // flexboxLayout.
    target.myrecordLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_myrecord_layout, "field 'myrecordLayout'", FlexboxLayout.class);
    target.iv_add_record = Utils.findRequiredViewAsType(source, R.id.iv_add_record, "field 'iv_add_record'", ImageView.class);
    target.iv_livecourse_img = Utils.findRequiredViewAsType(source, R.id.iv_livecourse_img, "field 'iv_livecourse_img'", ImageView.class);
    target.tv_livecourse_title = Utils.findRequiredViewAsType(source, R.id.tv_livecourse_title, "field 'tv_livecourse_title'", TextView.class);
    target.tv_livecourse_number = Utils.findRequiredViewAsType(source, R.id.tv_livecourse_number, "field 'tv_livecourse_number'", TextView.class);
    target.tv_livecourse_time = Utils.findRequiredViewAsType(source, R.id.tv_livecourse_time, "field 'tv_livecourse_time'", TextView.class);
    target.tv_livecourse_money = Utils.findRequiredViewAsType(source, R.id.tv_livecourse_money, "field 'tv_livecourse_money'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the fragment's view fields can still
    // be nulled after this.target is gone.
    HomeFragment target = this.target;
    // A null target means unbind already ran; a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared, dropping the fragment's references to its views; any later use
    // of them in HomeFragment meets null.
    target.home_scrollview = null;
    target.home_recyclerlistview = null;
    target.home_iv_return_top = null;
    target.flexboxLayout = null;
    target.tv_home_top_kaoyan_time = null;
    target.tv_home_top_year = null;
    target.tv_home_top_sign_time = null;
    target.tv_home_top_title = null;
    target.iv_banner = null;
    target.tv_mocro_title = null;
    target.tv_micro_views_number = null;
    target.iv_microcourse_img = null;
    target.tv_micro_course_more = null;
    target.tv_recommend_more = null;
    target.item_microcourse_layout = null;
    target.tv_good_number = null;
    target.tv_comment = null;
    target.tv_duration = null;
    target.toolbar = null;
    target.tl_collapse = null;
    target.appBar = null;
    target.collapsingToolbar = null;
    target.ll_sing_layout = null;
    target.fl_sign_layout = null;
    target.footerView = null;
    target.myrecordLayout = null;
    target.iv_add_record = null;
    target.iv_livecourse_img = null;
    target.tv_livecourse_title = null;
    target.tv_livecourse_number = null;
    target.tv_livecourse_time = null;
    target.tv_livecourse_money = null;
  }
}
