/*
 * Binds the scan screen's layout: inflate builds the view tree from activity_scan_custom, then
 * bind finds the back button, camera preview and viewfinder overlay by ID. It wraps them with the
 * FrameLayout root in one holder whose fields cannot be reassigned. Callers reach the views
 * through the public final fields and the root through getRoot.
 */
package com.cyrevo.kaoyan.feature.zxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.king.zxing.ViewfinderView;
import com.cyrevo.kaoyan.feature.zxing.R;

public final class ActivityScanCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityScanCustomBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull PreviewView previewView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself afterwards; with attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_scan_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null check, so a break leaves id naming the first missing
    // view, checked in the order btn_back, previewView, viewfinderView.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = (AppCompatImageButton) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = (PreviewView) rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = (ViewfinderView) rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityScanCustomBinding((FrameLayout) rootView, btnBack, previewView,
          viewfinderView);
    }
    // Turns the int ID into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
