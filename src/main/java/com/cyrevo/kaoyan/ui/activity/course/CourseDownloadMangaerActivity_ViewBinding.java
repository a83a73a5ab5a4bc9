/*
 * ButterKnife binding for the download manager activity: it looks up each required view in a
 * source view and assigns it to the matching activity field. The two tab labels also get
 * debouncing click listeners that forward to onViewClicked, with the NBS click hooks around the
 * call. The one-argument constructor uses the window's decor view as the source. unbind clears
 * every bound field and both listeners, and fails if the bindings were already cleared.
 */
package com.cyrevo.kaoyan.ui.activity.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class CourseDownloadMangaerActivity_ViewBinding implements Unbinder {
  private CourseDownloadMangaerActivity target;

  /**
   * The two clickable label views are kept here so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View downloadingView;
  private View downloadedView;

  @UiThread
  public CourseDownloadMangaerActivity_ViewBinding(CourseDownloadMangaerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDownloadMangaerActivity_ViewBinding(final CourseDownloadMangaerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so the activity's layout must
    // contain every view bound here.
    view = Utils.findRequiredView(source, R.id.tv_downloading, "field 'tv_downloading' and method 'onViewClicked'");
    target.tv_downloading = Utils.castView(view, R.id.tv_downloading, "field 'tv_downloading'", TextView.class);
    downloadingView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_line_downloading = Utils.findRequiredViewAsType(source, R.id.tv_line_downloading, "field 'tv_line_downloading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_downloaded, "field 'tv_downloaded' and method 'onViewClicked'");
    target.tv_downloaded = Utils.castView(view, R.id.tv_downloaded, "field 'tv_downloaded'", TextView.class);
    downloadedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_line_downloaded = Utils.findRequiredViewAsType(source, R.id.tv_line_downloaded, "field 'tv_line_downloaded'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mylive_viewpager, "field 'viewPager'", ViewPager.class);
    target.customtool_bar = Utils.findRequiredViewAsType(source, R.id.customtool_bar, "field 'customtool_bar'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDownloadMangaerActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_downloading = null;
    target.tv_line_downloading = null;
    target.tv_downloaded = null;
    target.tv_line_downloaded = null;
    target.viewPager = null;
    target.customtool_bar = null;

    downloadingView.setOnClickListener(null);
    downloadingView = null;
    downloadedView.setOnClickListener(null);
    downloadedView = null;
  }
}
