/*
 * Binds fourteen views of a CourseDetailLiveAc window to the activity's fields by id, and clears
 * them again on unbind. The constructor looks up each id under a root view. It fails fast if a
 * view is missing or has the wrong class. No click listeners are attached here, so unbind only
 * drops the references the activity holds into the view tree.
 */
package com.cyrevo.module.course.activity.detail;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.dragescroll.DragScrollDetailsLayout;
import com.cyrevo.kaoyan.R;

public class CourseDetailLiveAc_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private CourseDetailLiveAc target;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set; otherwise every required lookup throws.
   */
  public CourseDetailLiveAc_ViewBinding(CourseDetailLiveAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is absent under source or the view is not
   * the expected class. The quoted field text only feeds that error message.
   */
  public CourseDetailLiveAc_ViewBinding(CourseDetailLiveAc target, View source) {
    this.target = target;

    // Ids and field names do not match one-to-one here (the id detail fills
    // dragScrollDetailsLayout), so a rename on either side must be made in both places.
    target.dragScrollDetailsLayout = Utils.findRequiredViewAsType(source, R.id.detail, "field 'dragScrollDetailsLayout'", DragScrollDetailsLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.customtool_bar = Utils.findRequiredViewAsType(source, R.id.customtool_bar, "field 'customtool_bar'", CustomToolBar.class);
    target.mCourseImgView = Utils.findRequiredViewAsType(source, R.id.iv_coursedetail_image, "field 'mCourseImgView'", ImageView.class);
    target.mLimitCountView = Utils.findRequiredViewAsType(source, R.id.tv_limit_count, "field 'mLimitCountView'", TextView.class);
    target.mStopTimeView = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'mStopTimeView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceView'", TextView.class);
    target.mCustomerCountView = Utils.findRequiredViewAsType(source, R.id.tv_customer_count, "field 'mCustomerCountView'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgressView'", TextView.class);
    target.linearLayout_max = Utils.findRequiredViewAsType(source, R.id.linearLayout_max, "field 'linearLayout_max'", RelativeLayout.class);
    target.mStarBottomView = Utils.findRequiredViewAsType(source, R.id.tv_star_bottom, "field 'mStarBottomView'", TextView.class);
    target.mServiceView = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mServiceView'", CheckedTextView.class);
    target.mCollectionView = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mCollectionView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    CourseDetailLiveAc target = this.target;
    // A second call lands here and throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity fields so the guard above trips on any later call.
    this.target = null;

    target.dragScrollDetailsLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.customtool_bar = null;
    target.mCourseImgView = null;
    target.mLimitCountView = null;
    target.mStopTimeView = null;
    target.mPriceView = null;
    target.mCustomerCountView = null;
    target.mProgressView = null;
    target.linearLayout_max = null;
    target.mStarBottomView = null;
    target.mServiceView = null;
    target.mCollectionView = null;
  }
}
