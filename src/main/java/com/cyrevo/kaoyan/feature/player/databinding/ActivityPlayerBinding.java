/*
 * Holds typed references to the root FrameLayout and twenty player views of the activity_player
 * layout. inflate always inflates without attaching, optionally adds the root to the parent, then
 * passes it to bind. bind looks each view up by id in a fixed order. It either builds the binding
 * or throws a NullPointerException naming the first id it could not find. Every field is final and
 * non-null once an instance exists.
 */
package com.cyrevo.kaoyan.feature.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.cyrevo.kaoyan.feature.player.R;
import com.cyrevo.kaoyan.feature.player.view.WdAuxiliaryVideoView;
import com.cyrevo.kaoyan.feature.player.view.WdAuxiliaryView;
import com.cyrevo.kaoyan.feature.player.view.WdCaptionsView;
import com.cyrevo.kaoyan.feature.player.view.WdErrorView;
import com.cyrevo.kaoyan.feature.player.view.WdLightVolumeView;
import com.cyrevo.kaoyan.feature.player.view.WdLoadingView;
import com.cyrevo.kaoyan.feature.player.view.WdLogoView;
import com.cyrevo.kaoyan.feature.player.view.WdPreviewView;
import com.cyrevo.kaoyan.feature.player.view.WdProgressView;
import com.cyrevo.kaoyan.feature.player.view.WdQualityListView;
import com.cyrevo.kaoyan.feature.player.view.WdRatioListView;
import com.cyrevo.kaoyan.feature.player.view.WdRouteListView;
import com.cyrevo.kaoyan.feature.player.view.WdSpeedListView;
import com.cyrevo.kaoyan.feature.player.view.WdSpeedTipView;
import com.cyrevo.kaoyan.feature.player.view.controller.WdControllerView;
import com.cyrevo.kaoyan.feature.player.view.dialog.WdDialogView;
import com.cyrevo.kaoyan.feature.player.view.ppt.WdPPTErrorView;
import com.cyrevo.kaoyan.feature.player.view.ppt.WdPPTListView;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the view it is given, so the layout's root must be a
   * FrameLayout or bind throws ClassCastException.
   */
  private final FrameLayout rootView;

  public final WdAuxiliaryView auxiliary;

  public final WdAuxiliaryVideoView auxiliaryVideo;

  public final WdCaptionsView captions;

  public final WdControllerView controller;

  public final WdDialogView dialog;

  public final WdErrorView error;

  public final WdLightVolumeView lightVolue;

  public final WdLoadingView loading;

  public final WdLogoView logo;

  /**
   * marquee and video are SDK views; the other eighteen come from the app's own player view
   * packages.
   */
  public final PolyvMarqueeView marquee;

  public final WdPPTErrorView pptError;

  public final WdPPTListView pptList;

  public final WdPreviewView preview;

  public final WdProgressView progress;

  public final WdQualityListView quality;

  public final WdRatioListView ratio;

  public final WdRouteListView route;

  public final WdSpeedTipView speed;

  public final WdSpeedListView speedChoose;

  public final PolyvVideoView video;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has checked
   * for null.
   */
  private ActivityPlayerBinding(FrameLayout rootView, WdAuxiliaryView auxiliary,
      WdAuxiliaryVideoView auxiliaryVideo, WdCaptionsView captions, WdControllerView controller,
      WdDialogView dialog, WdErrorView error, WdLightVolumeView lightVolue, WdLoadingView loading,
      WdLogoView logo, PolyvMarqueeView marquee, WdPPTErrorView pptError, WdPPTListView pptList,
      WdPreviewView preview, WdProgressView progress, WdQualityListView quality,
      WdRatioListView ratio, WdRouteListView route, WdSpeedTipView speed,
      WdSpeedListView speedChoose, PolyvVideoView video) {
    this.rootView = rootView;
    this.auxiliary = auxiliary;
    this.auxiliaryVideo = auxiliaryVideo;
    this.captions = captions;
    this.controller = controller;
    this.dialog = dialog;
    this.error = error;
    this.lightVolue = lightVolue;
    this.loading = loading;
    this.logo = logo;
    this.marquee = marquee;
    this.pptError = pptError;
    this.pptList = pptList;
    this.preview = preview;
    this.progress = progress;
    this.quality = quality;
    this.ratio = ratio;
    this.route = route;
    this.speed = speed;
    this.speedChoose = speedChoose;
    this.video = video;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's root rather than the parent;
    // the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // Passing true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and its descendants, so rootView should be the inflated
   * layout's root, both for the lookups and for the FrameLayout cast.
   */
  public static ActivityPlayerBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a null result breaks out of the labeled block, id
    // still holds the id that was missing. The checks run in the listed order, and the first
    // absent view is the one reported.
    missingId: {
      id = R.id.auxiliary;
      WdAuxiliaryView auxiliary = rootView.findViewById(id);
      if (auxiliary == null) {
        break missingId;
      }

      id = R.id.auxiliaryVideo;
      WdAuxiliaryVideoView auxiliaryVideo = rootView.findViewById(id);
      if (auxiliaryVideo == null) {
        break missingId;
      }

      id = R.id.captions;
      WdCaptionsView captions = rootView.findViewById(id);
      if (captions == null) {
        break missingId;
      }

      id = R.id.controller;
      WdControllerView controller = rootView.findViewById(id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.dialog;
      WdDialogView dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.error;
      WdErrorView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.lightVolue;
      WdLightVolumeView lightVolue = rootView.findViewById(id);
      if (lightVolue == null) {
        break missingId;
      }

      id = R.id.loading;
      WdLoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logo;
      WdLogoView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.marquee;
      PolyvMarqueeView marquee = rootView.findViewById(id);
      if (marquee == null) {
        break missingId;
      }

      // The layout ids ppt_error and ppt_list use underscores, unlike the field names pptError and
      // pptList, so renaming either side must keep this mapping in step.
      id = R.id.ppt_error;
      WdPPTErrorView pptError = rootView.findViewById(id);
      if (pptError == null) {
        break missingId;
      }

      id = R.id.ppt_list;
      WdPPTListView pptList = rootView.findViewById(id);
      if (pptList == null) {
        break missingId;
      }

      id = R.id.preview;
      WdPreviewView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progress;
      WdProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.quality;
      WdQualityListView quality = rootView.findViewById(id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.ratio;
      WdRatioListView ratio = rootView.findViewById(id);
      if (ratio == null) {
        break missingId;
      }

      id = R.id.route;
      WdRouteListView route = rootView.findViewById(id);
      if (route == null) {
        break missingId;
      }

      id = R.id.speed;
      WdSpeedTipView speed = rootView.findViewById(id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speedChoose;
      WdSpeedListView speedChoose = rootView.findViewById(id);
      if (speedChoose == null) {
        break missingId;
      }

      id = R.id.video;
      PolyvVideoView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded.
      return new ActivityPlayerBinding((FrameLayout) rootView, auxiliary, auxiliaryVideo, captions,
          controller, dialog, error, lightVolue, loading, logo, marquee, pptError, pptList, preview,
          progress, quality, ratio, route, speed, speedChoose, video);
    }
    // getResourceName returns the full package:type/entry name, so a missing video view yields a
    // message ending in :id/video; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
