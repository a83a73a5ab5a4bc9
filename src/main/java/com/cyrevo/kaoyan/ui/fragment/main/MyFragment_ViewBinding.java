/*
 * Connects the views of MyFragment's layout to its fields and routes taps on 26 views to the
 * fragment's single onViewClicked handler, then undoes all of it in unbind. The constructor runs
 * once, given the fragment and the root view of its inflated layout. It looks up every id and
 * fails straight away if a required view is missing. It stores 13 views into fields on the
 * fragment and keeps each of the 26 clickable views in a private field of its own. unbind must run
 * exactly once, after the fragment's views are no longer in use. It nulls the fragment's 13 view
 * fields, then detaches every listener and drops the private references.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.view.RoundImageView;
import com.cyrevo.kaoyan.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound, held until unbind. A null value here is the marker that unbind has
   * already run, which is why unbind tests it before doing anything else.
   */
  private MyFragment target;

  /**
   * Each of these 26 fields keeps a clickable view only so unbind can later remove its listener.
   * Some of these views, such as fl_fragment_my_myselfdata and tv_tiku_record, have no field on
   * the fragment at all, so this object holds the only reference to them.
   */
  private View llLoginView;

  private View tvMyNickView;

  private View ivNoLoginView;

  private View tvRecommendMoreView;

  private View flFragmentMyMyselfdataView;

  private View tvTikuRecordView;

  private View tvTikuCollectView;

  private View tvTikuErrornoteView;

  private View tvTikuNoteView;

  private View tvOtherToolView;

  private View fameNewsView;

  private View tvOtherFriendView;

  private View tvMySetView;

  private View tvCourseMyAgreementView;

  private View tvCourseMyCourseView;

  private View tvCourseMyDownloadView;

  private View tvCourseMyMaterialView;

  private View tvCourseRecordView;

  private View tvCourseMyCodeView;

  private View tvMyNewsCollapseView;

  private View tvCourseCollectView;

  private View tvMyOrderView;

  private View llMyCommentView;

  private View tvOtherAgreementView;

  private View tvOtherLogoutView;

  private View tvStudentInfoView;

  /**
   * The lookups run in a fixed sequence and each one throws if its id is absent from source, so a
   * layout that lacks any of these ids fails at bind time rather than on first use. The quoted
   * text in each call names the field or method involved and appears in the error message of that
   * failure.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for every lookup. Each result is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // ll_login is both a field and a click target, so it is found once and then cast. This avoids
    // a second lookup of the same id.
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'll_login' and method 'onViewClicked'");
    // castView checks that the found view really is a LinearLayout and throws with the field
    // description if it is not. The assignment never silently stores a view of the wrong type.
    target.ll_login = Utils.castView(view, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    llLoginView = view;
    // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by all its instances
    // and re-enables it on the next main-thread post. Two of these views tapped before that post
    // therefore produce only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the handler. No finally block is used, so if
        // onViewClicked throws, the exit call is skipped.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // All 26 listeners call the same method with the tapped view. The fragment must branch on
        // that view's id, so a new clickable id needs both a binding here and a case there.
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step. It is used for views
    // that only need a field and get no listener.
    target.ivMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'ivMyAvatar'", RoundImageView.class);
    target.tv_home_username_vip = Utils.findRequiredViewAsType(source, R.id.tv_home_username_vip, "field 'tv_home_username_vip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_nick, "field 'tvMyNick' and method 'onViewClicked'");
    target.tvMyNick = Utils.castView(view, R.id.tv_my_nick, "field 'tvMyNick'", TextView.class);
    tvMyNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_my_number = Utils.findRequiredViewAsType(source, R.id.tv_my_number, "field 'tv_my_number'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_no_login, "field 'iv_no_login' and method 'onViewClicked'");
    target.iv_no_login = Utils.castView(view, R.id.iv_no_login, "field 'iv_no_login'", AppCompatImageView.class);
    ivNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // newsRedDot is stored as a plain View with no cast, so any view type may carry this id in the
    // layout.
    target.newsRedDot = Utils.findRequiredView(source, R.id.news_red_dot, "field 'newsRedDot'");
    view = Utils.findRequiredView(source, R.id.tv_recommend_more, "field 'tv_recommend_more' and method 'onViewClicked'");
    target.tv_recommend_more = Utils.castView(view, R.id.tv_recommend_more, "field 'tv_recommend_more'", TextView.class);
    tvRecommendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.layoutManager = Utils.findRequiredViewAsType(source, R.id.layout_manager, "field 'layoutManager'", LinearLayout.class);
    target.tl_collapse = Utils.findRequiredViewAsType(source, R.id.tl_collapse, "field 'tl_collapse'", RelativeLayout.class);
    target.tv_comment_received_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_received_count, "field 'tv_comment_received_count'", TextView.class);
    // From here on the bindings are click-only. Nothing is written to the fragment, and the
    // private field is the view's only stored reference, kept for unbind.
    view = Utils.findRequiredView(source, R.id.fl_fragment_my_myselfdata, "method 'onViewClicked'");
    flFragmentMyMyselfdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiku_record, "method 'onViewClicked'");
    tvTikuRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiku_collect, "method 'onViewClicked'");
    tvTikuCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiku_errornote, "method 'onViewClicked'");
    tvTikuErrornoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiku_note, "method 'onViewClicked'");
    tvTikuNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_tool, "method 'onViewClicked'");
    tvOtherToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.fame_news, "method 'onViewClicked'");
    fameNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_friend, "method 'onViewClicked'");
    tvOtherFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_set, "method 'onViewClicked'");
    tvMySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_my_agreement, "method 'onViewClicked'");
    tvCourseMyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_my_course, "method 'onViewClicked'");
    tvCourseMyCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_my_download, "method 'onViewClicked'");
    tvCourseMyDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_my_material, "method 'onViewClicked'");
    tvCourseMyMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_record, "method 'onViewClicked'");
    tvCourseRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_my_code, "method 'onViewClicked'");
    tvCourseMyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_news_collapse, "method 'onViewClicked'");
    tvMyNewsCollapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_collect, "method 'onViewClicked'");
    tvCourseCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'onViewClicked'");
    tvMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_comment, "method 'onViewClicked'");
    llMyCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_agreement, "method 'onViewClicked'");
    tvOtherAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_logout, "method 'onViewClicked'");
    tvOtherLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_student_info, "method 'onViewClicked'");
    tvStudentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Undoes the constructor's work in two parts: the fragment's view fields first, then each
   * listener and private view reference.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws IllegalStateException here instead of failing later with a
    // NullPointerException on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a failure partway through unbind still leaves
    // this binding marked as cleared.
    this.target = null;

    // After these assignments, any fragment code that still touches these 13 fields sees null.
    // Such code must not run between unbind and the next bind.
    target.ll_login = null;
    target.ivMyAvatar = null;
    target.tv_home_username_vip = null;
    target.tvMyNick = null;
    target.tv_my_number = null;
    target.tvInfo = null;
    target.iv_no_login = null;
    target.newsRedDot = null;
    target.tv_recommend_more = null;
    target.ll_layout = null;
    target.layoutManager = null;
    target.tl_collapse = null;
    target.tv_comment_received_count = null;

    // Each anonymous listener captures the final target parameter. Setting the listener to null
    // stops the view from keeping the fragment reachable through it, and nulling the field stops
    // this object from keeping the view.
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    tvMyNickView.setOnClickListener(null);
    tvMyNickView = null;
    ivNoLoginView.setOnClickListener(null);
    ivNoLoginView = null;
    tvRecommendMoreView.setOnClickListener(null);
    tvRecommendMoreView = null;
    flFragmentMyMyselfdataView.setOnClickListener(null);
    flFragmentMyMyselfdataView = null;
    tvTikuRecordView.setOnClickListener(null);
    tvTikuRecordView = null;
    tvTikuCollectView.setOnClickListener(null);
    tvTikuCollectView = null;
    tvTikuErrornoteView.setOnClickListener(null);
    tvTikuErrornoteView = null;
    tvTikuNoteView.setOnClickListener(null);
    tvTikuNoteView = null;
    tvOtherToolView.setOnClickListener(null);
    tvOtherToolView = null;
    fameNewsView.setOnClickListener(null);
    fameNewsView = null;
    tvOtherFriendView.setOnClickListener(null);
    tvOtherFriendView = null;
    tvMySetView.setOnClickListener(null);
    tvMySetView = null;
    tvCourseMyAgreementView.setOnClickListener(null);
    tvCourseMyAgreementView = null;
    tvCourseMyCourseView.setOnClickListener(null);
    tvCourseMyCourseView = null;
    tvCourseMyDownloadView.setOnClickListener(null);
    tvCourseMyDownloadView = null;
    tvCourseMyMaterialView.setOnClickListener(null);
    tvCourseMyMaterialView = null;
    tvCourseRecordView.setOnClickListener(null);
    tvCourseRecordView = null;
    tvCourseMyCodeView.setOnClickListener(null);
    tvCourseMyCodeView = null;
    tvMyNewsCollapseView.setOnClickListener(null);
    tvMyNewsCollapseView = null;
    tvCourseCollectView.setOnClickListener(null);
    tvCourseCollectView = null;
    tvMyOrderView.setOnClickListener(null);
    tvMyOrderView = null;
    llMyCommentView.setOnClickListener(null);
    llMyCommentView = null;
    tvOtherAgreementView.setOnClickListener(null);
    tvOtherAgreementView = null;
    tvOtherLogoutView.setOnClickListener(null);
    tvOtherLogoutView = null;
    tvStudentInfoView.setOnClickListener(null);
    tvStudentInfoView = null;
  }
}
