/*
 * Wires a CourseDetailWangXiaoAc window: fourteen views are looked up by id into the activity's
 * fields. Seven of them also get a click listener that forwards to the activity's single
 * onViewClicked(View). Each clickable view is also kept in a private field of this binding so
 * unbind can detach its listener later. unbind reverses the constructor: it nulls the activity
 * fields, detaches the listeners and then drops the stored views.
 */
package com.cyrevo.module.course.activity.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;

public class CourseDetailWangXiaoAc_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the already-cleared guard.
   */
  private CourseDetailWangXiaoAc target;

  /**
   * This field and the six below hold the clickable views themselves, apart from the activity's
   * fields. unbind can therefore still reach them to remove their listeners after the activity
   * fields are nulled.
   */
  private View ivShareView;

  private View ivBackView;

  private View tvSignView;

  private View tvNoteView;

  private View tvCatalogView;

  private View tvCourseDetailView;

  private View ivPingjiaView;

  /**
   * Searches from the window's decor view, so call it only once the content view is set.
   */
  public CourseDetailWangXiaoAc_ViewBinding(CourseDetailWangXiaoAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailWangXiaoAc_ViewBinding(final CourseDetailWangXiaoAc target, View source) {
    this.target = target;

    // Reused holder: each clickable view is fetched untyped, then cast, because the same View
    // object is both stored here and given a listener.
    View view;
    target.ll_backandshare = Utils.findRequiredViewAsType(source, R.id.ll_backandshare, "field 'll_backandshare'", LinearLayout.class);
    // The description names both the field and the method so a missing id reports which binding
    // failed. castView on the next line throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All seven listeners call the same
    // target.onViewClicked, which has to tell the views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the activity callback. If onViewClicked throws,
        // onClickEventExit is not reached.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onViewClicked'");
    target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Display-only views like this one are bound with the typed lookup and get no listener.
    target.iv_notrylesson_default = Utils.findRequiredViewAsType(source, R.id.iv_notrylesson_default, "field 'iv_notrylesson_default'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tv_note' and method 'onViewClicked'");
    target.tv_note = Utils.castView(view, R.id.tv_note, "field 'tv_note'", TextView.class);
    tvNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_catalog, "field 'tv_catalog' and method 'onViewClicked'");
    target.tv_catalog = Utils.castView(view, R.id.tv_catalog, "field 'tv_catalog'", TextView.class);
    tvCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_detail, "field 'tv_course_detail' and method 'onViewClicked'");
    target.tv_course_detail = Utils.castView(view, R.id.tv_course_detail, "field 'tv_course_detail'", TextView.class);
    tvCourseDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
    target.tv_line4 = Utils.findRequiredViewAsType(source, R.id.tv_line4, "field 'tv_line4'", TextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.linearLayout_max = Utils.findRequiredViewAsType(source, R.id.linearLayout_max, "field 'linearLayout_max'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pingjia, "field 'iv_pingjia' and method 'onViewClicked'");
    target.iv_pingjia = Utils.castView(view, R.id.iv_pingjia, "field 'iv_pingjia'", ImageView.class);
    ivPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailWangXiaoAc target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first. The listeners below are still reachable through this
    // binding's own view fields.
    target.ll_backandshare = null;
    target.iv_share = null;
    target.iv_back = null;
    target.tv_sign = null;
    target.iv_notrylesson_default = null;
    target.tv_note = null;
    target.tv_catalog = null;
    target.tv_course_detail = null;
    target.tv_line1 = null;
    target.tv_line2 = null;
    target.tv_line4 = null;
    target.mViewpager = null;
    target.linearLayout_max = null;
    target.iv_pingjia = null;

    // Removing each listener drops the anonymous listener, and with it its captured reference to
    // the activity, from the view tree.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvNoteView.setOnClickListener(null);
    tvNoteView = null;
    tvCatalogView.setOnClickListener(null);
    tvCatalogView = null;
    tvCourseDetailView.setOnClickListener(null);
    tvCourseDetailView = null;
    ivPingjiaView.setOnClickListener(null);
    ivPingjiaView = null;
  }
}
