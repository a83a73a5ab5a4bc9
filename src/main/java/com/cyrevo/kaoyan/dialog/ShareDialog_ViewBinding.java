/*
 * Connects ShareDialog's seven button TextViews to its fields and gives each one a click listener
 * that calls onViewClicked. Every click is wrapped in NBSActionInstrumentation enter and exit
 * calls. The views are also kept in private fields so that unbind can later detach the listeners
 * and clear both the dialog's fields and its own.
 */
package com.cyrevo.kaoyan.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View friendsCircleView;
  private View wechatView;
  private View qqView;
  private View qqSpaceView;
  private View sinaView;
  private View linkView;
  private View cancelView;

  /**
   * Searches the window's decor view, so the dialog's content view must already be set, as
   * ShareDialog.onCreate does before ButterKnife.bind.
   */
  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and castView checks that it is
    // a TextView; the message strings name the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_friends_circle, "field 'tvFriendsCircle' and method 'onViewClicked'");
    target.tvFriendsCircle = Utils.castView(view, R.id.tv_friends_circle, "field 'tvFriendsCircle'", TextView.class);
    friendsCircleView = view;
    // A DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled. The instrumentation enter and exit calls bracket the real handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
      target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
    }
    });
    // Bound in the same way as the friends-circle button; every button shares the one
    // onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
      target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
    }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
      target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
    }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_sapce, "field 'tvQqSapce' and method 'onViewClicked'");
    target.tvQqSapce = Utils.castView(view, R.id.tv_qq_sapce, "field 'tvQqSapce'", TextView.class);
    qqSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
      target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
    }
    });
    view = Utils.findRequiredView(source, R.id.tv_sina, "field 'tvSina' and method 'onViewClicked'");
    target.tvSina = Utils.castView(view, R.id.tv_sina, "field 'tvSina'", TextView.class);
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
      target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
    }
    });
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'tvLink' and method 'onViewClicked'");
    target.tvLink = Utils.castView(view, R.id.tv_link, "field 'tvLink'", TextView.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
      target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
    }
    });
    // Cancel is bound like the others, so it is also debounced and instrumented.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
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
   * A second call throws IllegalStateException, because target is cleared first and then checked
   * on entry.
   */
  @Override
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFriendsCircle = null;
    target.tvWechat = null;
    target.tvQq = null;
    target.tvQqSapce = null;
    target.tvSina = null;
    target.tvLink = null;
    target.tvCancel = null;

    // Removing the listeners drops their references to the dialog held in target, and the stored
    // view fields are then cleared.
    friendsCircleView.setOnClickListener(null);
    friendsCircleView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qqSpaceView.setOnClickListener(null);
    qqSpaceView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
