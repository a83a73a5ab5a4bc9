/*
 * Implements SchoolsRouter on the "schools" host: the detail, contrast and browser routes forward
 * one Bundle under bundle_data, while toBrowserView sends url and title as strings; every route
 * navigates with the caller's callback and no request code.
 */
package com.cyrevo.kaoyan.component;

import android.content.Context;
import android.os.Bundle;

import com.xiaojinzi.component.impl.Callback;
import com.xiaojinzi.component.impl.Router;

public final class SchoolsRouterRouterApiGenerated implements SchoolsRouter {
  @Override
  public void toSchoolDetail(Context context, Bundle bundleData, Callback callback) {
    // The caller's Bundle is nested whole under bundle_data, so the receiving screen must unpack
    // it itself.
    Router.with(context)
        .host("schools")
        .path("schools_details")
        
        .putBundle("bundle_data",bundleData)
        .navigate(callback);
  }

  @Override
  public void toSchoolContrast(Context context, Bundle bundleData,
      Callback callback) {
    Router.with(context)
        .host("schools")
        .path("schools_contrast")
        
        .putBundle("bundle_data",bundleData)
        .navigate(callback);
  }

  @Override
  public void toSchoolBrowser(Context context, Bundle bundleData,
      Callback callback) {
    Router.with(context)
        .host("schools")
        .path("schools_contrast")
        
        .putBundle("bundle_data",bundleData)
        .navigate(callback);
  }

  @Override
  public void toBrowserView(Context context, String url, String title,
      Callback callback) {
    // The path here is schools_browse, and the url and title keys are the same ones the common
    // browser route uses.
    Router.with(context)
        .host("schools")
        .path("schools_browse")
        
        .putString("url",url)
        .putString("title",title)
        .navigate(callback);
  }
}
