/*
 * Binds the activity's seventeen view fields from a root view and wires five clickable views (the
 * submit button and the four photo frames) to onViewClicked. Each click passes through
 * DebouncingOnClickListener and is wrapped in NBS enter and exit calls. unbind nulls the fields,
 * detaches the listeners and clears the target, so a binding can be undone only once.
 */
package com.cyrevo.kaoyan.ui.activity.myself.course;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.utils.SelectableRoundedImageView;

public class SubmitRelearnDataActivity_ViewBinding implements Unbinder {
  private SubmitRelearnDataActivity target;

  /**
   * The five views with listeners are kept here so unbind can detach them after the target's own
   * fields have been nulled.
   */
  private View view7f090116;

  private View view7f090236;

  private View view7f090237;

  private View view7f090238;

  private View view7f090239;

  public SubmitRelearnDataActivity_ViewBinding(SubmitRelearnDataActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitRelearnDataActivity_ViewBinding(final SubmitRelearnDataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type, so a layout change
    // that drops or retypes one of these views fails at bind time instead of leaving a null field.
    target.ivPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo_1, "field 'ivPhoto1'", SelectableRoundedImageView.class);
    target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo_2, "field 'ivPhoto2'", SelectableRoundedImageView.class);
    target.ivPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_photo_3, "field 'ivPhoto3'", SelectableRoundedImageView.class);
    target.ivPhoto4 = Utils.findRequiredViewAsType(source, R.id.iv_photo_4, "field 'ivPhoto4'", SelectableRoundedImageView.class);
    View view;
    // The submit button is first found as a plain View so the same reference can be stored for
    // unbind and also cast into the typed field.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f090116 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which keeps a double tap from running
    // onViewClicked twice, for example submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the handler so NBS can time the click; the four frame
        // listeners below repeat this pattern.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Each photo slot binds its hint text, camera icon and clickable frame; all four frames share
    // onViewClicked, which tells them apart by view id.
    target.tvExample1 = Utils.findRequiredViewAsType(source, R.id.tv_example_1, "field 'tvExample1'", TextView.class);
    target.ivCamera1 = Utils.findRequiredViewAsType(source, R.id.iv_camera_1, "field 'ivCamera1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_photo_container_1, "field 'flPhotoContainer1' and method 'onViewClicked'");
    target.flPhotoContainer1 = Utils.castView(view, R.id.fl_photo_container_1, "field 'flPhotoContainer1'", FrameLayout.class);
    view7f090236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvExample2 = Utils.findRequiredViewAsType(source, R.id.tv_example_2, "field 'tvExample2'", TextView.class);
    target.ivCamera2 = Utils.findRequiredViewAsType(source, R.id.iv_camera_2, "field 'ivCamera2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_photo_container_2, "field 'flPhotoContainer2' and method 'onViewClicked'");
    target.flPhotoContainer2 = Utils.castView(view, R.id.fl_photo_container_2, "field 'flPhotoContainer2'", FrameLayout.class);
    view7f090237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvExample3 = Utils.findRequiredViewAsType(source, R.id.tv_example_3, "field 'tvExample3'", TextView.class);
    target.ivCamera3 = Utils.findRequiredViewAsType(source, R.id.iv_camera_3, "field 'ivCamera3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_photo_container_3, "field 'flPhotoContainer3' and method 'onViewClicked'");
    target.flPhotoContainer3 = Utils.castView(view, R.id.fl_photo_container_3, "field 'flPhotoContainer3'", FrameLayout.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvExample4 = Utils.findRequiredViewAsType(source, R.id.tv_example_4, "field 'tvExample4'", TextView.class);
    target.ivCamera4 = Utils.findRequiredViewAsType(source, R.id.iv_camera_4, "field 'ivCamera4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_photo_container_4, "field 'flPhotoContainer4' and method 'onViewClicked'");
    target.flPhotoContainer4 = Utils.castView(view, R.id.fl_photo_container_4, "field 'flPhotoContainer4'", FrameLayout.class);
    view7f090239 = view;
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
    SubmitRelearnDataActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto1 = null;
    target.ivPhoto2 = null;
    target.ivPhoto3 = null;
    target.ivPhoto4 = null;
    target.btnSubmit = null;
    target.tvExample1 = null;
    target.ivCamera1 = null;
    target.flPhotoContainer1 = null;
    target.tvExample2 = null;
    target.ivCamera2 = null;
    target.flPhotoContainer2 = null;
    target.tvExample3 = null;
    target.ivCamera3 = null;
    target.flPhotoContainer3 = null;
    target.tvExample4 = null;
    target.ivCamera4 = null;
    target.flPhotoContainer4 = null;

    // Listeners are removed so the views no longer reference the debouncing listeners, which point
    // back to the activity.
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f090237.setOnClickListener(null);
    view7f090237 = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f090239.setOnClickListener(null);
    view7f090239 = null;
  }
}
